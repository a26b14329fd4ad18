/*
 * Runs both kinds of transition: stateInit with the mode menu as target enters the engine on that
 * screen, and statePlay with -1 starts a round on the game canvas.
 */
package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransitionTest
{
	@Test
	public void displayEntersTheEngineScreen()
	{
		midMain midlet = Harness.start();
		midlet.showTransition(Graphics2D.stateInit, GameEngine.gameScreenId);
		Harness.waitFor(() -> Harness.current() == midlet.menu && Graphics2D.state == 0);
		assertEquals(GameEngine.gameScreenId, GameEngine.screenId);
	}

	@Test
	public void displayStartsARound()
	{
		midMain midlet = Harness.start();
		midlet.showTransition(Graphics2D.statePlay, -1);
		Harness.waitFor(() -> Harness.current() == midlet.game && MainCanvas.running);
	}
}
