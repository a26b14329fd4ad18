/*
 * Checks the main and mode menus' taps and keys, each test starting from a main menu reached
 * through the transition.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class GameEngineTest
{
	midMain midlet;

	@Before
	public void mainMenu()
	{
		midlet = Harness.start();
		// Target 0 makes enterScreen set screenId to 0 and the selection to PLAY, whatever the
		// last test left.
		midlet.showTransition(Graphics2D.stateInit, 0);
		Harness.waitFor(() -> Harness.current() == midlet.menu && Graphics2D.state == 0 && GameEngine.screenId == 0);
	}

	@Test
	public void tapsOnPlayThenMovesStartAMovesRound()
	{
		int step = 3 * Graphics2D.buttonImage.getHeight() / 2;
		// With four buttons one step of 1.5 button heights apart, the first button's top is
		// (height - 4 * step) / 2; one pixel below it lands inside PLAY.
		midlet.menu.pointerPressed(Graphics2D.screenWidth / 2, (Graphics2D.screenHeight - 4 * step) / 2 + 1);
		assertEquals(GameEngine.gameScreenId, GameEngine.screenId);
		// The mode menu's three buttons are centred, so the middle one, MOVES at index 1, covers
		// the screen's centre; e.g. for button height h its span is centre - 0.75h to centre +
		// 0.25h.
		midlet.menu.pointerPressed(Graphics2D.screenWidth / 2, Graphics2D.screenHeight / 2);
		Harness.waitFor(() -> Harness.current() == midlet.game && MainCanvas.running);
		assertEquals(1, GameConfig.mode);
		assertEquals(30, Board.timeLeft);
	}

	@Test
	public void soundTurnsSoundOffAndOn()
	{
		midlet.menu.keyPressed(-2);
		midlet.menu.keyPressed(-5);
		assertFalse(Graphics2D.soundOn);
		midlet.menu.keyPressed(-5);
		assertTrue(Graphics2D.soundOn);
	}

	@Test
	public void backFromTheModeMenuReturnsToTheMainMenu()
	{
		midlet.menu.keyPressed(-5);
		assertEquals(GameEngine.gameScreenId, GameEngine.screenId);
		// The bottom-right pixel lies inside the back image's corner, which pointerPressed checks
		// before the buttons.
		midlet.menu.pointerPressed(Graphics2D.screenWidth - 1, Graphics2D.screenHeight - 1);
		assertEquals(0, GameEngine.screenId);
		midlet.menu.keyPressed(-5);
		midlet.menu.keyPressed(-7);
		assertEquals(0, GameEngine.screenId);
	}

	@Test
	public void moreFunAsksThePlatformForThePage()
	{
		Vector shown = new Vector();
		Message.addListener((level, title, text, e) -> shown.addElement(text));
		// Two down presses select MORE FUN, index 2, which calls openAdvertisement; the test waits
		// for a platform message that mentions a URL.
		midlet.menu.keyPressed(-2);
		midlet.menu.keyPressed(-2);
		midlet.menu.keyPressed(-5);
		Harness.waitFor(() -> shown.toString().indexOf("URL") >= 0);
	}
}
