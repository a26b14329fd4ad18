package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The in-game menu's images. buttons[0] and labels[0] give the sizes that MenuScreen lays out
 * with; buttons[1], buttons[2] and labels[1], labels[2] are drawn for RESTART and HOME, and
 * selector covers the unselected buttons.
 */
public final class MenuLayout
{
	public final void load()
	{
		try
		{
			// MenuScreen draws a label from 2 units plus the button image down; this height leaves as
			// much room below it as above it.
			int labelHeight = Graphics2D.screenHeight - 2 * (2 * Graphics2D.unit + Graphics2D.buttonImage.getHeight());
			for (int i = 0; i < this.buttons.length; i++)
			{
				this.buttons[i] = Graphics2D.resizeImage(Image.createImage("/page3/menu/button" + i + ".png"), 2 * Graphics2D.unit, 2 * Graphics2D.unit);
				this.labels[i] = Graphics2D.resizeImage(Image.createImage("/page3/menu/label" + i + ".png"), Graphics2D.screenWidth - 2 * Graphics2D.unit, labelHeight);
			}

			this.selector = Graphics2D.resizeImage(Image.createImage("/page3/menu/selector.png"), 2 * Graphics2D.unit, 2 * Graphics2D.unit);
		}
		catch (IOException e)
		{
		}
	}

	public final void release()
	{
		for (int i = 0; i < this.buttons.length; i++)
		{
			this.buttons[i] = null;
			this.labels[i] = null;
		}

		this.selector = null;
	}

	public Image[] buttons = new Image[3];
	public Image[] labels = new Image[3];
	public Image selector;
}
