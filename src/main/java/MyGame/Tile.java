/*
 * Holds one grid cell's state for Board: its pixel position, its colour index (frame, which
 * selects one of circleCount sprites), its fall-and-bounce state and whether it is still active
 * rather than chained by a drag. loadSprites must run after Board fills circleImages, and place
 * resets the cell at the start of each round.
 */
package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class Tile {
    public int x;
    public int y;
    public int frame;
    public int state = -1;
    public int stateUp = 1;
    public int stateLocked = 2;
    public int stateDown = 4;
    public int speed;
    public int row;
    public int col;
    public int active;
    public int targetY;
    public int restY;
    public Sprite[] sprites;
    public Board board;

    public Tile(Board board) {
        this.board = board;
        sprites = new Sprite[Board.circleCount];
    }

    public final void loadSprites() {
        try {
            for (int i = 0; i < Board.circleImages.length; i++) {
                sprites[i] = new Sprite(Board.circleImages[i], Board.circleImages[i].getWidth() / 2, Board.circleImages[i].getHeight());
            }
        } catch (Exception e) {
        }
    }

    public final void place(int x, int y, int targetY, int restY, int frame, int active) {
        this.x = x;
        this.y = y;
        speed = 5;
        this.targetY = targetY;
        this.restY = restY;
        this.frame = frame;
        state = stateUp;
        row = -1;
        col = -1;
        this.active = active;
        sprites[this.frame].setFrame(0);
    }
}
