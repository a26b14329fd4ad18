package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startReachesTheMainMenuThroughTheTransition()
	{
		midMain midlet = Harness.start();
		assertEquals(midlet.menu, Harness.current());
		assertEquals(0, Graphics2D.state);
		assertEquals(0, GameEngine.screenId);
		// the engine read the level locks when it was made
		assertEquals(1, GameConfig.levelUnlocked[0]);
		assertEquals(0, GameConfig.levelUnlocked[1]);
	}
}
