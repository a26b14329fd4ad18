package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu (screen 0) and the mode menu (gameScreenId). While Graphics2D.state is stateInit,
 * GameLoop calls initialize() on every pass.
 */
public final class GameEngine extends Canvas
{
	public GameEngine(midMain midlet)
	{
		this.midlet = midlet;
		this.setFullScreenMode(true);
		// Nothing else sets the screen size, and every image is sized from it.
		Graphics2D.screenWidth = this.getWidth();
		Graphics2D.screenHeight = this.getHeight();
		GameConfig.loadLevelLocks();
		this.resetter = new GameResetter(this);
	}

	public final void initialize()
	{
		this.repaint();
	}

	public final void switchScreen()
	{
		try
		{
			this.background = Graphics2D.resizeImage(Image.createImage("/page1/background.png"), Graphics2D.screenWidth, Graphics2D.screenHeight);
		}
		catch (IOException e)
		{
		}
	}

	public final void release()
	{
		this.background = null;
	}

	/**
	 * A target of 0 or more becomes screenId; -1 keeps the current screen.
	 */
	public final void enterScreen(int target)
	{
		if (target >= 0)
		{
			GameEngine.screenId = target;
		}

		this.selected = 0;
		Display.getDisplay(this.midlet).setCurrent(this);
		Graphics2D.state = Graphics2D.stateInit;
	}

	private String[] buttonTexts()
	{
		if (GameEngine.screenId == GameEngine.gameScreenId)
		{
			return GameEngine.modeTexts;
		}

		return new String[] { "PLAY", Graphics2D.soundOn ? "SOUND ON" : "SOUND OFF", "MORE FUN", "EXIT" };
	}

	// The buttons stand centred on the screen, one and a half button heights apart.
	private int buttonY(int i, int count)
	{
		int step = 3 * Graphics2D.buttonImage.getHeight() / 2;
		return (Graphics2D.screenHeight - count * step) / 2 + i * step;
	}

	protected final void paint(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, Graphics2D.screenWidth, Graphics2D.screenHeight);
		// The background is released while a transition runs.
		if (this.background != null)
		{
			g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		g.setFont(Graphics2D.buttonFont);
		String[] texts = this.buttonTexts();
		for (int i = 0; i < texts.length; i++)
		{
			int y = this.buttonY(i, texts.length);
			g.drawImage(Graphics2D.buttonImage, Graphics2D.screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);

			// A white frame marks the selected button
			if (i == this.selected)
			{
				g.setColor(0x00ffffff);
				g.drawRect((Graphics2D.screenWidth - Graphics2D.buttonImage.getWidth()) / 2 - 2, y - 2, Graphics2D.buttonImage.getWidth() + 3, Graphics2D.buttonImage.getHeight() + 3);
			}

			g.setColor(0x00000000);
			g.drawString(texts[i], Graphics2D.screenWidth / 2 - Graphics2D.buttonFont.stringWidth(texts[i]) / 2, y + Graphics2D.buttonImage.getHeight() / 2 - Graphics2D.buttonFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		}

		if (GameEngine.screenId == GameEngine.gameScreenId)
		{
			g.drawImage(Graphics2D.backImage, Graphics2D.screenWidth, Graphics2D.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * Keys -1 and -2 move the selection, -5 activates it, and the right soft key (-7) goes back
	 * from the mode menu.
	 */
	protected final void keyPressed(int k)
	{
		int count = this.buttonTexts().length;
		if (k == -1)
		{
			this.selected = (this.selected + count - 1) % count;
		}
		else if (k == -2)
		{
			this.selected = (this.selected + 1) % count;
		}
		else if (k == -5)
		{
			this.activate();
		}
		else if (k == -7 && GameEngine.screenId == GameEngine.gameScreenId)
		{
			this.back();
		}

		this.repaint();
	}

	protected final void pointerPressed(int x, int y)
	{
		if (GameEngine.screenId == GameEngine.gameScreenId && x > Graphics2D.screenWidth - Graphics2D.backImage.getWidth() && y > Graphics2D.screenHeight - Graphics2D.backImage.getHeight())
		{
			this.back();
		}
		else
		{
			int count = this.buttonTexts().length;
			for (int i = 0; i < count; i++)
			{
				int top = this.buttonY(i, count);
				if (2 * Math.abs(x - Graphics2D.screenWidth / 2) < Graphics2D.buttonImage.getWidth() && y >= top && y < top + Graphics2D.buttonImage.getHeight())
				{
					this.selected = i;
					this.activate();
					break;
				}
			}
		}

		this.repaint();
	}

	private void back()
	{
		this.resetter.resetScreen();
		this.selected = 0;
	}

	/**
	 * Main menu: PLAY, SOUND, MORE FUN, EXIT. Mode menu: the mode with the selected index (0 time,
	 * 1 moves, 2 endless) and a round through the transition.
	 */
	private void activate()
	{
		if (GameEngine.screenId == GameEngine.gameScreenId)
		{
			GameConfig.setMode(this.selected);
			this.midlet.showTransition(Graphics2D.statePlay, -1);
		}
		else if (this.selected == 0)
		{
			GameEngine.screenId = GameEngine.gameScreenId;
		}
		else if (this.selected == 1)
		{
			Graphics2D.toggleSound();
		}
		else if (this.selected == 2)
		{
			this.midlet.openAdvertisement();
		}
		else
		{
			this.midlet.exitApp();
		}
	}

	public static int screenId = 0;
	public static int gameScreenId = 1;
	private static String[] modeTexts = { "TIME", "MOVES", "ENDLESS" };

	private midMain midlet;
	private GameResetter resetter;
	private Image background;
	private int selected = 0;
}
