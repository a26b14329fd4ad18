package MyGame;

/**
 * Holds the engine and the game canvas for GameLoop, which reaches them through the transition's
 * owner, and starts the loop.
 */
public final class Controller
{
	public Controller(GameEngine engine, MainCanvas canvas, Animator animator)
	{
		this.engine = engine;
		this.canvas = canvas;
		animator.owner = this;
		new GameLoop(engine, canvas, animator);
	}

	public GameEngine engine;
	public MainCanvas canvas;
}
