package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The transition screen. midMain.showTransition sets phase, transitionTarget and position;
 * GameLoop switches the screens at a quarter of the width and enters the target near the right
 * edge.
 */
public final class Animator extends Canvas
{
	public Animator(midMain midlet)
	{
		this.midlet = midlet;
		this.setFullScreenMode(true);
	}

	protected final void paint(Graphics g)
	{
		g.drawImage(Graphics2D.fadeImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public midMain midlet;
	public Controller owner;
	public int position;
	// 0 enters an engine screen, Graphics2D.statePlay starts a round
	public static int phase;
	// the engine screen to enter; -1 keeps the current one
	public static int transitionTarget;
}
