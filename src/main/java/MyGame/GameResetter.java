/*
 * Both methods set the shared GameEngine.screenId to 0; neither reads the engine given to the
 * constructor.
 */
package MyGame;

public final class GameResetter
{
	public GameResetter(GameEngine gameEngine)
	{
		this.game = gameEngine;
	}

	public final void resetScreen()
	{
		GameEngine.screenId = 0;
	}

	public final void clearScreen()
	{
		GameEngine.screenId = 0;
	}

	GameEngine game ;
}
