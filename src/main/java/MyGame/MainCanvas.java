/*
 * Drives the play screen: each tick either advances the board or, while nextScreen names a menu,
 * resets the menu on the tick it opens and scrolls its buttons, then repaints. Painting and input
 * follow the same nextScreen test, so an open menu is drawn over the board and takes the keys and
 * taps. switchScreen loads the images and release drops them. restartGame resets the board and
 * shows this canvas.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The play screen. The Board plays while nextScreen is screenPlay; screenMenu (pause) and
 * screenScore (after game over) open the in-game MenuScreen over the board.
 */
public final class MainCanvas extends Canvas
{
	public MainCanvas(midMain midlet)
	{
		this.midlet = midlet;
		this.setFullScreenMode(true);
		this.layout = new MenuLayout();
		this.board = new Board(this);
		this.menu = new MenuScreen(this);
	}

	public final void tick()
	{
		// Reading nextScreen once keeps the branch taken and the value stored in shownScreen the
		// same within one tick.
		int screen = MainCanvas.nextScreen;
		if (screen == MainCanvas.screenPlay)
		{
			this.board.update();
		}
		else
		{
			// The menu starts over each time it opens, then its label slides in.
			if (this.shownScreen != screen)
			{
				this.menu.reset();
			}
			this.menu.scrollButtons();
		}

		// Storing the screen after the branch lets the next tick tell whether the menu just
		// opened; e.g. play (0) to pause (1) resets the menu once, and pause to score (1 to 2)
		// resets it again.
		this.shownScreen = screen;
		this.repaint();
	}

	public final void switchScreen()
	{
		this.board.load();
		this.layout.load();
	}

	public final void release()
	{
		this.board.release();
		this.layout.release();
	}

	public final void restartGame()
	{
		// Sets what a new round needs before the canvas is shown: the board is reset, running is
		// set, the play screen is chosen and the state becomes statePlay.
		this.board.reset();
		MainCanvas.running = true;
		MainCanvas.nextScreen = MainCanvas.screenPlay;
		Graphics2D.state = Graphics2D.statePlay;
		Display.getDisplay(this.midlet).setCurrent(this);
	}

	protected final void paint(Graphics g)
	{
		this.board.paint(g);
		if (MainCanvas.nextScreen != MainCanvas.screenPlay)
		{
			this.menu.paintMenu(g);
		}
	}

	protected final void keyPressed(int k)
	{
		if (MainCanvas.nextScreen == MainCanvas.screenPlay)
		{
			this.board.onKey(k);
		}
		else
		{
			this.menu.handleKey(k);
		}
	}

	protected final void pointerPressed(int x, int y)
	{
		if (MainCanvas.nextScreen == MainCanvas.screenPlay)
		{
			this.board.onPointerPressed(x, y);
		}
		else
		{
			this.menu.handlePointer(x, y);
		}
	}

	/**
	 * Drags and releases reach only the board; while a menu is open they are dropped.
	 */
	protected final void pointerDragged(int x, int y)
	{
		if (MainCanvas.nextScreen == MainCanvas.screenPlay)
		{
			this.board.onPointerDragged(x, y);
		}
	}

	protected final void pointerReleased(int x, int y)
	{
		if (MainCanvas.nextScreen == MainCanvas.screenPlay)
		{
			this.board.onPointerReleased(x, y);
		}
	}

	public midMain midlet;
	public MenuLayout layout;
	// Board sets running false at game over
	public static boolean running = false;
	public static int nextScreen = 0;
	public static int screenPlay = 0;
	public static int screenMenu = 1;
	public static int screenScore = 2;

	private Board board;
	private MenuScreen menu;
	/**
	 * It starts at screenPlay, so the first tick on a menu screen resets the menu.
	 */
	private int shownScreen = 0;
}
