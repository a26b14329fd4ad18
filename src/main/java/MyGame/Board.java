/*
 * Runs one round of a colour-linking grid game. load sizes a square play area from the screen,
 * builds the Tile grid and the shared circle images, and reset lays the tiles out with shuffled
 * colours so they drop into place. Each frame, update advances the countdown or move budget and
 * steps every tile's fall-and-bounce animation, and paint draws the board. A press records the
 * cell under the finger, a drag chains same-colour neighbours by setting them to active 0, and a
 * release clears those tiles, scores them and shifts each column down. load must run before reset,
 * because reset reads tile sprites.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class Board {
    private MainCanvas game;
    private ScoreKeeper hud;
    /**
     * Shared with Tile.loadSprites, where index i is colour i. Each image holds two side-by-side
     * frames, and frame 1 is shown for tiles chained during a drag.
     */
    public static Image[] circleImages;
    /**
     * True while a banner is highlighted (phase 1 or 3). update then does nothing, which freezes
     * the timer and all tile movement.
     */
    private boolean busy;
    /**
     * Banner highlight step: 2 is normal play, 1 highlights the top banner and 3 the bottom one.
     * phaseCount is the upper bound that setPhase wraps at.
     */
    private int phase = 0;
    private int phaseCount = 3;
    private Image pauseImage;
    private Image gameOverImage;
    private Tile[][] tiles;
    /**
     * Frames counted after the round has ended, before moving on to the score screen.
     */
    private int frameTimer;
    public int rows;
    public int cols;
    /**
     * Side of the square play area in pixels; the circle images are scaled from it.
     */
    private static int tileSize;
    /**
     * Grid cell last found under the pointer. Row 0 is the bottom row, so a lower row index lies
     * further down the screen.
     */
    private int hoverRow;
    private int hoverCol;
    /**
     * Direction of the game-over image slide, compared against slideLeft and slideRight.
     */
    private int slideDir = -10;
    private int slideLeft = -10;
    private int slideRight = -20;
    /**
     * Circle images are twice as wide as they are tall, so each one holds two square frames.
     */
    private static int scaleX = 2;
    private static int scaleY = 1;
    public static int circleCount = 5;
    private static int gameOverX;
    /**
     * Set when a drag has chained tiles, and cleared again by onPointerReleased.
     */
    private boolean matchPending = false;
    private boolean showGameOver = false;
    private boolean showScore = false;
    /**
     * Seconds left in mode 0 and moves left in mode 1.
     */
    public static int timeLeft;
    /**
     * Frames counted since timeLeft last dropped in mode 0.
     */
    private static int tickCounter;
    private Image redScreen;
    private boolean warning;

    public Board(MainCanvas game) {
        this.game = game;
        hud = new ScoreKeeper(game);
        circleImages = new Image[circleCount];
    }

    /**
     * Moves the highlight with wrap-around: from enteringPhase it jumps to leavingPhase, otherwise
     * it adds delta. onKey passes (3,1,+1) and (1,3,-1), so one key steps 2→3→1 and the other
     * steps 2→1→3. Leaving phase 2 pauses update and stops sound 1; returning to 2 resumes both.
     */
    private void setPhase(int enteringPhase, int leavingPhase, int delta) {
        if (phase == enteringPhase) {
            phase = leavingPhase;
        } else {
            phase += delta;
        }
        if (phase == 2) {
            busy = false;
            game.midlet.sound.play(1);
        } else {
            busy = true;
            game.midlet.sound.stop(1);
        }
    }

    /**
     * The play area is the smaller of the screen width and the height left after two units and two
     * button-font lines. Tile sprites are built last because they read circleImages. An
     * IOException is swallowed, so any image after the failing one stays unset.
     */
    public final void load() {
        try {
            if (Graphics2D.screenHeight - 2 * Graphics2D.unit - 2 * Graphics2D.buttonFont.getHeight() > Graphics2D.screenWidth) {
                tileSize = Graphics2D.screenWidth;
                computeGrid();
            } else {
                tileSize = Graphics2D.screenHeight - 2 * Graphics2D.unit - 2 * Graphics2D.buttonFont.getHeight();
                computeGrid();
            }

            pauseImage = Graphics2D.resizeImage(Image.createImage("/page3/play/pause.png"), Graphics2D.unit, Graphics2D.unit);
            gameOverImage = Graphics2D.resizeImage(Image.createImage("/page3/play/gamover.png"), Graphics2D.screenWidth, Graphics2D.screenHeight);

            // Example: tileSize 240 over 8 rows gives 60x30 images, so each sprite frame is 30x30.
            int w = tileSize / rows * scaleX;
            int h = tileSize / rows * scaleY;

            for (int i = 0; i < circleCount; i++) {
                circleImages[i] = Graphics2D.resizeImage(Image.createImage("/page3/play/circle" + i + ".png"), w, h);
            }

            redScreen = Graphics2D.resizeImage(Image.createImage("/page3/play/redscreen.png"), Graphics2D.screenWidth, Graphics2D.screenHeight);

            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    tiles[i][j].loadSprites();
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * A cell is about 14.3% of tileSize, and cols and rows count how many cells fit across the
     * screen and down the play height. Example: width 240, play height 292 and tileSize 240 give
     * adj 34, cols 7 and rows 8; the parity branch then drops cols to 6. At most one parity trim
     * runs, and only when rows did not need shrinking.
     */
    private void computeGrid() {
        int adj = (int) (tileSize * 0.14344);

        cols = Graphics2D.screenWidth / adj;
        if (cols * adj > Graphics2D.screenWidth) {
            --cols;
        }

        rows = (Graphics2D.screenHeight - 2 * Graphics2D.unit - 2 * Graphics2D.buttonFont.getHeight()) / adj;
        if (rows * adj > Graphics2D.screenHeight - 2 * Graphics2D.unit - 2 * Graphics2D.buttonFont.getHeight()) {
            --rows;
        } else if (cols % 2 != 0) {
            --cols;
        } else if (rows % 2 != 0) {
            --rows;
        }

        // Every Tile is rebuilt here, so loadSprites must run before any tile is drawn.
        tiles = new Tile[rows][cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                tiles[i][j] = new Tile(this);
            }
        }
    }

    /**
     * Clears the shared circle images and the full-screen images; load rebuilds them.
     */
    public final void release() {
        for (int i = 0; i < circleImages.length; i++) {
            circleImages[i] = null;
        }

        pauseImage = null;
        gameOverImage = null;
        redScreen = null;
    }

    /**
     * Starts a round. Mode 0 gets 59 seconds, mode 1 gets 30 moves and any other mode 0. gameOverX
     * starts off-screen right for the game-over slide.
     */
    public final void reset() {
        warning = false;
        frameTimer = 0;
        hud.loadHighScore();
        busy = false;
        phase = 2;
        showGameOver = false;
        matchPending = false;
        showScore = false;
        gameOverX = Graphics2D.screenWidth;
        slideDir = slideLeft;
        if (GameConfig.mode == 0) {
            timeLeft = 59;
        } else if (GameConfig.mode == 1) {
            timeLeft = 30;
        } else {
            timeLeft = 0;
        }

        // Left edge of a grid centred on the screen: for 6 columns of 30 px on a 240 px screen,
        // 120 - 3*30 = 30. The top edge uses the sprite width because cells are square.
        int xx = Graphics2D.screenWidth / 2 - cols / 2 * tiles[0][0].sprites[0].getWidth();
        int yy = Graphics2D.screenHeight / 2 - rows / 2 * tiles[0][0].sprites[0].getWidth();
        // Row 0 falls to one cell below its resting place at the grid bottom, then bounces back up
        // to restY; each later row's targets are one cell higher. Example: top 80 with 8 rows of
        // 30 gives row 0 targetY 320 and restY 290, and row 7 restY 80.
        int targetY = yy + rows * tiles[0][0].sprites[0].getHeight();
        int restY = targetY - tiles[0][0].sprites[0].getHeight();
        // Colours are dealt in row-major order from a shuffled array of circleCount indices,
        // reshuffled whenever it is used up. With 5 colours and 6 columns, the sixth cell of row 0
        // takes kits[0] of a fresh shuffle, and the next cell continues at kits[1].
        int[] kits = Graphics2D.shuffleUnique(new int[circleImages.length], 0, circleImages.length);
        int index = 0;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (index < kits.length) {
                    tiles[i][j].place(xx, yy, targetY, restY, kits[index], 1);
                    xx += tiles[i][j].sprites[0].getWidth();
                    ++index;
                } else {
                    kits = Graphics2D.shuffleUnique(kits, 0, circleImages.length);
                    index = 1;
                    tiles[i][j].place(xx, yy, targetY, restY, kits[0], 1);
                    xx += tiles[i][j].sprites[0].getWidth();
                }
            }

            // Back to the left edge, one cell higher, for the next row.
            xx = Graphics2D.screenWidth / 2 - cols / 2 * tiles[0][0].sprites[0].getWidth();
            targetY -= tiles[i][0].sprites[0].getHeight();
            restY -= tiles[0][0].sprites[0].getHeight();
            game.midlet.sound.play(1);
        }
    }

    /**
     * During play this draws the board and the score. After the round it draws the sliding
     * game-over image and, once the slide has stopped, the high score, and it stops sounds 1 to 3
     * on every frame.
     */
    public final void paint(Graphics g) {
        if (MainCanvas.running) {
            drawBoard(g);
            hud.drawScore(g);
        } else {
            drawBoard(g);
            if (showGameOver) {
                g.drawImage(gameOverImage, gameOverX, 0, 0);
            }

            if (showScore) {
                String text = "HIGH";
                Graphics2D.drawText(text, g, Graphics2D.screenWidth / 2 - (Graphics2D.textFont.stringWidth(text) + Graphics2D.textFont.stringWidth(text) / 4), Graphics2D.screenHeight / 2 - 4 * Graphics2D.digitSprite.getHeight());
                text = "SCORE";
                Graphics2D.drawText(text, g, Graphics2D.screenWidth / 2 + Graphics2D.textFont.stringWidth(text), Graphics2D.screenHeight / 2 - 4 * Graphics2D.digitSprite.getHeight());
                text = "" + ScoreKeeper.highScore;
                Graphics2D.drawText(text, g, Graphics2D.screenWidth / 2 - Graphics2D.textFont.stringWidth(text), Graphics2D.screenHeight / 2 + 3 * Graphics2D.digitSprite.getHeight());
            }

            game.midlet.sound.stop(1);
            game.midlet.sound.stop(3);
            game.midlet.sound.stop(2);
        }
    }

    private void drawBoard(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Graphics2D.screenWidth, Graphics2D.screenHeight);
        if (warning) {
            // The red overlay shows once update sets warning in the last 10 seconds.
            g.drawImage(redScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                Tile t = tiles[i][j];
                t.sprites[t.frame].setPosition(t.x, t.y);
                t.sprites[t.frame].paint(g);
            }
        }

        // A blue box behind the top banner marks phase 1 and one behind the bottom banner marks
        // phase 3, the states in which onKey can open the advertisement. The loaded banner is used
        // when present; otherwise Graphics2D.adImage is used.
        if (AdBanner.bannerImage != null) {
            if (phase == 1) {
                g.setColor(0, 0, 255);
                g.fillRect(Graphics2D.screenWidth / 2 - AdBanner.bannerImage.getWidth() / 2 - 5, 0, AdBanner.bannerImage.getWidth() + 20, AdBanner.bannerImage.getHeight() + 5);
            } else if (phase == 3) {
                g.setColor(0, 0, 255);
                g.fillRect(Graphics2D.screenWidth / 2 - AdBanner.bannerImage.getWidth() / 2 - 5, Graphics2D.screenHeight - AdBanner.bannerImage.getHeight() - 5, AdBanner.bannerImage.getWidth() + 20, AdBanner.bannerImage.getHeight() + 20);
            }

            // The same image is centred at both screen edges.
            g.drawImage(AdBanner.bannerImage, Graphics2D.screenWidth / 2, Graphics2D.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(AdBanner.bannerImage, Graphics2D.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
        } else {
            if (phase == 1) {
                g.setColor(0, 0, 255);
                g.fillRect(Graphics2D.screenWidth / 2 - Graphics2D.adImage.getWidth() / 2 - 5, 0, Graphics2D.adImage.getWidth() + 20, Graphics2D.adImage.getHeight() + 5);
            } else if (phase == 3) {
                g.setColor(0, 0, 255);
                g.fillRect(Graphics2D.screenWidth / 2 - Graphics2D.adImage.getWidth() / 2 - 5, Graphics2D.screenHeight - Graphics2D.adImage.getHeight() - 5, Graphics2D.adImage.getWidth() + 20, Graphics2D.adImage.getHeight() + 20);
            }

            g.drawImage(Graphics2D.adImage, Graphics2D.screenWidth / 2, Graphics2D.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(Graphics2D.adImage, Graphics2D.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }

        // The pause button sits in the bottom-left corner, matching the hit test on release.
        g.drawImage(pauseImage, 0, Graphics2D.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
    }

    /**
     * Acts only while the round runs. -5 opens the advertisement when a banner is highlighted, -2
     * and -1 move the highlight through setPhase, -6 leaves for the menu, and -4 and -3 do
     * nothing.
     */
    public final void onKey(int key) {
        if (MainCanvas.running) {
            switch (key) {
                case -5:
                    if (phase == 1 || phase == 3) {
                        game.midlet.openAdvertisement();
                    }
                    break;
                case -2:
                    setPhase(phaseCount, 1, 1);
                    break;
                case -1:
                    setPhase(1, phaseCount, -1);
                    break;
                case -6:
                    goToMenu();
                    break;
                case -4:
                case -3:
            }
        }
    }

    /**
     * Maps the press to a grid cell using the same origin as reset's layout. Columns are scanned
     * left to right and rows from the grid bottom upward.
     */
    public final void onPointerPressed(int x, int y) {
        int i;
        int j;
        for (i = 0; i < rows; ++i) {
            for (j = 0; j < cols; ++j) {
                Tile t = tiles[i][j];
                // locate the grid cell under the pointer
                int cellX = Graphics2D.screenWidth / 2 - t.board.cols / 2 * t.sprites[0].getWidth();
                int width = t.sprites[t.frame].getWidth();
                int cellY = Graphics2D.screenHeight / 2 - t.board.rows / 2 * t.sprites[0].getWidth() + t.board.rows * t.sprites[0].getHeight();
                int height = t.sprites[t.frame].getHeight();
                // Example: with origin 30 and width 30, x 95 falls in 90..119, so col 2. With
                // bottom edge 320, y 300 satisfies 320 >= 300 > 290, so row 0. A press outside the
                // grid leaves row and col unchanged.
                for (int k = 0; k < t.board.cols; k++) {
                    if (cellX <= x && cellX + width > x) {
                        t.col = k;
                    }
                    cellX += width;
                }
                for (int k = 0; k < t.board.rows; k++) {
                    if (cellY >= y && cellY - height < y) {
                        t.row = k;
                    }
                    cellY -= height;
                }
                // The result is the same for every tile. break leaves only the column loop, so
                // later rows repeat the same work.
                if (tiles[i][j].row >= 0) {
                    hoverRow = tiles[i][j].row;
                    hoverCol = tiles[i][j].col;
                    break;
                }
            }
        }

        // a tap on the ad banner that is not on a corner button opens the advertisement
        if (MainCanvas.running
                && (x >= pauseImage.getWidth() || x >= Graphics2D.screenWidth || y <= Graphics2D.screenHeight - pauseImage.getHeight())
                && (x <= Graphics2D.screenWidth - pauseImage.getWidth() || y <= Graphics2D.screenHeight - pauseImage.getHeight())
                && (y > Graphics2D.screenHeight - Graphics2D.adImage.getHeight() || y < Graphics2D.adImage.getHeight())) {
            // Both bands are adImage tall, and the excluded corners are pause-image-sized squares
            // at the bottom left and bottom right. After the advertisement opens, the round is
            // abandoned for the menu.
            game.midlet.openAdvertisement();
            goToMenu();
        }

    }

    /**
     * Ends a drag: in mode 1 a drag that chained tiles uses up one move of timeLeft. Then every
     * column drops its cleared tiles, and the pause corner is checked.
     */
    public final void onPointerReleased(int x, int y) {
        if (GameConfig.mode == 1 && matchPending) {
            --timeLeft;
            matchPending = false;
            game.midlet.sound.play(2);
        } else if (matchPending) {
            game.midlet.sound.play(2);
            matchPending = false;
        }

        // remove the matched tiles of each column and refill it from above
        for (int i = 0; i < cols; ++i) {
            // remove counts the first contiguous run of tiles marked active 0, scanning up from
            // row 0. top is the first row above that run, or rows if the run reaches the top.
            int remove = 0;
            int top = rows;
            boolean trigger = false;

            for (int j = 0; j < rows; ++j) {
                if (tiles[j][i].active == 0) {
                    ++remove;
                    ScoreKeeper.addScore(1);
                    tiles[j][i].active = 1;
                    tiles[j][i].sprites[tiles[j][i].frame].setFrame(0);
                    trigger = true;
                } else if (trigger) {
                    top = j;
                    break;
                }
            }

            // Tiles from top upward move down by remove rows by copying their colour, and the rows
            // left empty at the top get random colours. Each moved cell is set to stateUp, so
            // update drops it one cell and bounces it back. Example: with rows 8 and cleared rows
            // 1 and 2, remove is 2 and top is 3; rows 3..7 copy into 1..5, and rows 6 and 7 get
            // new colours.
            if (trigger) {
                for (int j = top; j < rows + remove; ++j) {
                    if (j >= rows) {
                        // Picks one of five colour indices from a shuffled array.
                        int[] idx = Graphics2D.shuffleUnique(new int[5], 0, 5);
                        tiles[j - remove][i].frame = idx[Graphics2D.randomInRange(0, 5)];
                        tiles[j - remove][i].state = tiles[j - remove][i].stateUp;
                        tiles[j - remove][i].active = 1;
                        tiles[j - remove][i].sprites[tiles[j - remove][i].frame].setFrame(0);
                    } else {
                        tiles[j - remove][i].frame = tiles[j][i].frame;
                        tiles[j - remove][i].state = tiles[j - remove][i].stateUp;
                        tiles[j - remove][i].active = 1;
                        tiles[j - remove][i].sprites[tiles[j - remove][i].frame].setFrame(0);
                    }
                }
            }
        }

        if ((x < pauseImage.getWidth() && x < Graphics2D.screenWidth && y > Graphics2D.screenHeight - pauseImage.getHeight()) && MainCanvas.running) {
            goToMenu();
        }

    }

    /**
     * Extends the chain from the hover cell by at most one neighbour per axis on each call. The
     * neighbour must have the same colour and still be active. Both tiles then show sprite frame 1
     * and get active 0, and the hover cell moves onto the neighbour so the chain continues from
     * there.
     */
    public final void onPointerDragged(int x, int y) {
        if (MainCanvas.running) {
            int xx = tiles[0][0].sprites[0].getWidth() / 4;
            int yy = tiles[0][0].sprites[0].getHeight() / 4;

            if (hoverCol >= 0 && hoverCol < cols) {
                if (x > tiles[hoverRow][hoverCol].x) {
                    // Moving right needs x past the current tile by a quarter cell and past the
                    // right neighbour's left edge by an eighth. Example: 30 px cells at x 30 and
                    // 60 need x > 63.
                    if (hoverCol + 1 < cols && x > tiles[hoverRow][hoverCol].x + xx && x > tiles[hoverRow][hoverCol + 1].x + xx / 2 && tiles[hoverRow][hoverCol].frame == tiles[hoverRow][hoverCol + 1].frame && tiles[hoverRow][hoverCol + 1].active == 1) {
                        tiles[hoverRow][hoverCol].sprites[tiles[hoverRow][hoverCol].frame].setFrame(1);
                        tiles[hoverRow][hoverCol + 1].sprites[tiles[hoverRow][hoverCol + 1].frame].setFrame(1);
                        tiles[hoverRow][hoverCol].active = 0;
                        tiles[hoverRow][hoverCol + 1].active = 0;
                        matchPending = true;
                        ++hoverCol;
                    }
                } else if (x < tiles[hoverRow][hoverCol].x && hoverCol - 1 >= 0 && x <= tiles[hoverRow][hoverCol].x + xx && x <= tiles[hoverRow][hoverCol - 1].x + tiles[hoverRow][hoverCol - 1].sprites[0].getWidth() / 2 && tiles[hoverRow][hoverCol].frame == tiles[hoverRow][hoverCol - 1].frame && tiles[hoverRow][hoverCol - 1].active == 1) {
                    tiles[hoverRow][hoverCol].sprites[tiles[hoverRow][hoverCol].frame].setFrame(1);
                    tiles[hoverRow][hoverCol - 1].sprites[tiles[hoverRow][hoverCol - 1].frame].setFrame(1);
                    tiles[hoverRow][hoverCol].active = 0;
                    tiles[hoverRow][hoverCol - 1].active = 0;
                    matchPending = true;
                    --hoverCol;
                }
            }

            // Row 0 is at the bottom, so a finger below the tile (larger y) chains to hoverRow -
            // 1, and one above it chains to hoverRow + 1. This check uses hoverCol as already
            // moved by the horizontal step.
            if (hoverRow >= 0 && hoverRow < rows) {
                if (y > tiles[hoverRow][hoverCol].y) {
                    if (hoverRow - 1 >= 0 && y > tiles[hoverRow][hoverCol].y + yy && y > tiles[hoverRow - 1][hoverCol].y && tiles[hoverRow][hoverCol].frame == tiles[hoverRow - 1][hoverCol].frame && tiles[hoverRow - 1][hoverCol].active == 1) {
                        tiles[hoverRow][hoverCol].sprites[tiles[hoverRow][hoverCol].frame].setFrame(1);
                        tiles[hoverRow - 1][hoverCol].sprites[tiles[hoverRow - 1][hoverCol].frame].setFrame(1);
                        tiles[hoverRow][hoverCol].active = 0;
                        tiles[hoverRow - 1][hoverCol].active = 0;
                        matchPending = true;
                        --hoverRow;
                    }
                } else if (y < tiles[hoverRow][hoverCol].y && hoverRow + 1 < rows && y <= tiles[hoverRow + 1][hoverCol].y + tiles[hoverRow][hoverCol].sprites[0].getHeight() && tiles[hoverRow][hoverCol].frame == tiles[hoverRow + 1][hoverCol].frame && tiles[hoverRow + 1][hoverCol].active == 1) {
                    tiles[hoverRow][hoverCol].sprites[tiles[hoverRow][hoverCol].frame].setFrame(1);
                    tiles[hoverRow + 1][hoverCol].sprites[tiles[hoverRow + 1][hoverCol].frame].setFrame(1);
                    tiles[hoverRow][hoverCol].active = 0;
                    tiles[hoverRow + 1][hoverCol].active = 0;
                    matchPending = true;
                    ++hoverRow;
                }
            }
        }

    }

    /**
     * Requests the menu screen through MainCanvas.nextScreen, stops sound 1 and runs the
     * full-screen ad step.
     */
    public final void goToMenu() {
        MainCanvas.nextScreen = MainCanvas.screenMenu;
        game.midlet.sound.stop(1);
        game.midlet.showFullScreenAd();
    }

    /**
     * Per-frame step, skipped while a banner is highlighted. Mode 1 ends when the moves run out
     * and mode 0 when the seconds reach 0. From 10 seconds left, sound 3 plays and the red overlay
     * turns on.
     */
    public final void update() {
        if (!busy) {
            if (MainCanvas.running) {
                if (GameConfig.mode == 1 && timeLeft <= 0) {
                    showGameOver = true;
                    MainCanvas.running = false;
                }

                if (GameConfig.mode == 0 && timeLeft <= 10) {
                    game.midlet.sound.play(3);
                }

                if (GameConfig.mode == 0 && timeLeft == 0) {
                    showGameOver = true;
                    MainCanvas.running = false;
                }

                // Mode 0 drops one second each time tickCounter passes 1000/frameDelay. At 30 ms
                // that bound is 33, so a second lasts about 34 frames.
                if (tickCounter > 1000 / Graphics2D.frameDelay) {
                    --timeLeft;
                    tickCounter = 0;
                }

                if (GameConfig.mode == 0) {
                    ++tickCounter;
                    if (timeLeft <= 10) {
                        warning = true;
                    }
                }

                // Tiles in stateUp fall by speed until they reach targetY, then lock, rise back
                // toward restY and settle in stateDown. The settle test needs y to land exactly on
                // restY.
                for (int i = 0; i < rows; ++i) {
                    for (int j = 0; j < cols; ++j) {
                        Tile t = tiles[i][j];
                        if (t.y < t.targetY && t.state == t.stateUp) {
                            t.y += t.speed;
                        }

                        if (t.y >= t.targetY) {
                            t.state = t.stateLocked;
                        }

                        if (t.state == t.stateLocked && t.y > t.restY) {
                            t.y -= t.speed;
                        }

                        if (t.y == t.restY) {
                            t.state = t.stateDown;
                        }
                    }
                }
            } else {
                // After the round ends, this waits 3000/frameDelay frames (100 at 30 ms) before
                // showing the score screen.
                if (frameTimer >= 3000 / Graphics2D.frameDelay) {
                    frameTimer = 0;
                    MainCanvas.nextScreen = MainCanvas.screenScore;
                    game.midlet.showFullScreenAd();
                } else {
                    ++frameTimer;
                }
            }

            // The game-over image slides left 10 px per frame from the right edge. Once x reaches
            // 0 or less, slideDir takes a value that matches neither direction, which stops the
            // slide, and the score text is shown.
            if (showGameOver && !MainCanvas.running) {
                if (slideDir == slideLeft) {
                    gameOverX -= 10;
                } else if (slideDir == slideRight) {
                    gameOverX += 10;
                }

                if (gameOverX <= -30) {
                    slideDir = slideRight;
                }

                if (gameOverX <= 0) {
                    slideDir = -100;
                    showScore = true;
                }
            }
        }

    }
}
