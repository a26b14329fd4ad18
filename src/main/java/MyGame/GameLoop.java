/*
 * Runs the game loop on a thread started by the constructor: each pass dispatches on the shared
 * Graphics2D.state, then sleeps Graphics2D.frameDelay milliseconds. Init calls the engine's
 * initialize and play ticks the canvas. A transition waits for the animator to reach exact
 * positions, first switching and then entering a screen, on the engine or the canvas as
 * Animator.phase selects.
 */
package MyGame;

public final class GameLoop implements Runnable
{
	public GameLoop(GameEngine eng, MainCanvas canv, Animator anim)
	{
		this.game = eng;
		this.screen = canv;
		this.animator = anim;
		Graphics2D.frameDelay = 100;
		Thread thread = new Thread(this);
		thread.start();
	}

	public final void run()
	{
		for (;;)
		{
			if (Graphics2D.state == Graphics2D.stateInit)
			{
				this.game.initialize();
			}
			else
			{
				if (Graphics2D.state == Graphics2D.statePlay)
				{
					this.screen.tick();
				}
				else if (Graphics2D.state == Graphics2D.stateTransition)
				{
					// At a quarter of the width, switch screens
					if (this.animator.position == Graphics2D.screenWidth / 4)
					{
						this.animator.position = Graphics2D.screenWidth / 2;

						if (Animator.phase == Graphics2D.stateInit)
						{
							this.animator.owner.engine.switchScreen();
						}
						else if (Animator.phase == Graphics2D.statePlay)
						{
							this.animator.owner.canvas.switchScreen();
						}

						// This value makes the next check match in the same pass, so switching and
						// entering happen together and position drops to 10; a 240-pixel screen
						// goes 60, 220, 10.
						this.animator.position = Graphics2D.screenWidth - 20;
					}

					// Near the right edge, enter the target screen
					if (this.animator.position == Graphics2D.screenWidth - 20)
					{
						if (Animator.phase == Graphics2D.stateInit)
						{
							this.animator.owner.engine.enterScreen(Animator.transitionTarget);
						}
						else if (Animator.phase == Graphics2D.statePlay)
						{
							this.animator.owner.canvas.restartGame();
						}

						this.animator.position = 10;
					}
				}
			}

			try
			{
				Thread.sleep(Graphics2D.frameDelay);
			}
			catch (Exception e)
			{
			}
		}
	}

	private GameEngine game ;
	private MainCanvas screen;
	private Animator animator;
}
