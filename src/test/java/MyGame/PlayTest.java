/*
 * Plays rounds in modes 0, 1 and 2 through Harness.round and dragPair, and checks scoring, the
 * column shift, the move and time counts, game over, the saved high score, the pause menu and
 * banner input.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PlayTest
{
	midMain midlet;

	@Before
	public void startGame()
	{
		midlet = Harness.start();
	}

	@Test
	public void releasingADragClearsShiftsAndScores() throws Exception
	{
		Harness.round(2);
		Tile[][] tiles = Harness.tiles();
		// The frames copied before the drag show where each tile came from after the clear.
		int[][] frames = new int[tiles.length][tiles[0].length];
		for (int r = 0; r < tiles.length; r++)
			for (int c = 0; c < tiles[r].length; c++)
				frames[r][c] = tiles[r][c].frame;
		int high = ScoreKeeper.highScore;
		int[] at = Harness.dragPair();
		assertEquals(2, Harness.get(ScoreKeeper.class, "score"));
		assertEquals(Math.max(high, 2), ScoreKeeper.highScore);
		// each column moved down over its cleared tiles
		int gap = 1 + at[2] - at[0];
		// For a side-by-side pair at (3,4) and (3,5), gap is 1 and row 3 of columns 4 and 5 takes
		// row 4's old frames; a stacked pair gives gap 2 in one column.
		assertEquals(frames[at[0] + gap][at[1]], tiles[at[0]][at[1]].frame);
		assertEquals(frames[at[0] + gap][at[3]], tiles[at[0]][at[3]].frame);
		for (Tile[] row : tiles)
			for (Tile t : row)
				assertEquals(1, t.active);
	}

	@Test
	public void movesModeCountsDragsToGameOver() throws Exception
	{
		Harness.round(1);
		Harness.dragPair();
		// Moves mode starts at 30 and each drag uses one.
		assertEquals(29, Board.timeLeft);
		// With one move left, the next drag ends the round.
		Board.timeLeft = 1;
		Harness.dragPair();
		Harness.waitFor(() -> !MainCanvas.running);

		// moves spent while a banner holds the board still end the game too
		Harness.round(1);
		Harness.dragPair();
		// -1 selects a banner, which holds the board still; the two drags spend the last move
		// while it is held, and -2 lets the board run again.
		midlet.game.keyPressed(-1);
		Board.timeLeft = 1;
		Harness.dragPair();
		Harness.dragPair();
		midlet.game.keyPressed(-2);
		Harness.waitFor(() -> !MainCanvas.running);
	}

	@Test
	public void timeModeEndsInGameOverThenTheScoreScreen() throws Exception
	{
		Harness.round(0);
		assertEquals(59, Board.timeLeft);
		Harness.waitFor(() -> Board.timeLeft == 58);
		assertEquals(false, Harness.get(Harness.board(), "warning"));
		Board.timeLeft = 1;
		Harness.waitFor(() -> !MainCanvas.running);
		assertEquals(true, Harness.get(Harness.board(), "warning"));
		// Game over first leaves the board on the play screen; screenScore follows on a later
		// tick.
		assertEquals(MainCanvas.screenPlay, MainCanvas.nextScreen);
		Harness.waitFor(() -> MainCanvas.nextScreen == MainCanvas.screenScore);
		// the game-over image has slid in and the high score shows
		assertEquals(true, Harness.get(Harness.board(), "showScore"));
		// the full-screen ad slot hands back to the game canvas
		Harness.waitFor(() -> Harness.current() == midlet.game);
	}

	@Test
	public void endlessModeRunsOn() throws Exception
	{
		Harness.round(2);
		Harness.dragPair();
		Thread.sleep(1500);
		assertTrue(MainCanvas.running);
		// Endless mode keeps timeLeft at 0 and running true after a drag and 1.5 seconds.
		assertEquals(0, Board.timeLeft);
	}

	@Test
	public void theHighScoreIsSavedAndReadBackByTheNextRound() throws Exception
	{
		Harness.round(2);
		Harness.dragPair();
		int high = ScoreKeeper.highScore;
		// After the drag the high score is stored as decimal text under the record name highScore.
		assertEquals("" + high, SaveStore.readRecord("highScore"));
		// Zeroing the static value shows that the next round reads it back from the store.
		ScoreKeeper.highScore = 0;
		Harness.round(2);
		assertEquals(high, ScoreKeeper.highScore);
	}

	@Test
	public void pauseMenuGoesHomeOrRestarts() throws Exception
	{
		Harness.round(1);
		// A press and release at the bottom-left corner opens the pause menu.
		midlet.game.pointerPressed(0, Graphics2D.screenHeight - 1);
		midlet.game.pointerReleased(0, Graphics2D.screenHeight - 1);
		assertEquals(MainCanvas.screenMenu, MainCanvas.nextScreen);
		// The pause gives the menu ticks to reset; then -2 moves from RESTART to HOME and -5
		// selects it.
		Thread.sleep(200);
		midlet.game.keyPressed(-2);
		midlet.game.keyPressed(-5);
		Harness.waitFor(() -> Harness.current() == midlet.menu && Graphics2D.state == 0);
		assertEquals(GameEngine.gameScreenId, GameEngine.screenId);

		// the menu opens on RESTART again
		Harness.round(1);
		Harness.dragPair();
		// -6 opens the menu; -5 on RESTART starts the round over with all 30 moves.
		midlet.game.keyPressed(-6);
		Thread.sleep(200);
		midlet.game.keyPressed(-5);
		assertEquals(MainCanvas.screenPlay, MainCanvas.nextScreen);
		assertEquals(30, Board.timeLeft);
	}

	@Test
	public void aSelectedBannerStopsTheBoard() throws Exception
	{
		Harness.round(0);
		midlet.game.keyPressed(-1);
		int left = Board.timeLeft;
		Thread.sleep(1500);
		assertEquals(left, Board.timeLeft);
		midlet.game.keyPressed(-2);
		Harness.waitFor(() -> Board.timeLeft < left);
		// a tap on the top banner opens the advertisement and goes to the menu
		midlet.game.pointerPressed(Graphics2D.screenWidth / 2, 1);
		assertEquals(MainCanvas.screenMenu, MainCanvas.nextScreen);
	}
}
