/*
 * Runs a menu over the fade image with choices RESTART, HOME and MORE FUN: handleKey and
 * handlePointer change selected, and activateSelected restarts the canvas, starts a transition to
 * GameEngine.gameScreenId or opens the advertisement. Each selection change puts buttonX off the
 * right edge, and each scrollButtons call slides the caption button back in where paintMenu draws
 * it.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

import unnamed.AdBanner;

public final class MenuScreen
{
	public MenuScreen(MainCanvas canvas)
	{
		this.owner = canvas;
		this.midlet = canvas.midlet;
	}

	public final void reset()
	{
		this.selected = 0;
		// Half a label width past the right edge leaves the caption just off-screen for
		// scrollButtons to slide in.
		this.buttonX = Graphics2D.screenWidth + this.owner.layout.labels[0].getWidth() / 2;
	}

	protected final void paintMenu(Graphics g)
	{
		// Draw the fade screen
		g.drawImage(Graphics2D.fadeImage, Graphics2D.screenWidth / 2, Graphics2D.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

		// Set the color to white
		g.setColor(0x00ffffff);

		// Display menu buttons and labels
		int yc = (this.buttonCount / 2) * this.owner.layout.buttons[0].getHeight();
		if ((this.buttonCount % 2) != 0)
		{
			yc += this.owner.layout.buttons[0].getHeight() / 2;
		}

		// Draw buttons
		int y = Graphics2D.screenHeight / 2 - yc;
		for (int i = 0; i < this.buttonCount; i++)
		{
			// buttons[0] only supplies the row size; the selector covers each row except the
			// selected one.
			g.drawImage(this.owner.layout.buttons[i + 1], 0, y, Graphics.TOP | Graphics.LEFT);

			if (this.selected != i)
			{
				g.drawImage(this.owner.layout.selector, 0, y, Graphics.TOP | Graphics.LEFT);
			}

			// Update the Y
			y += this.owner.layout.buttons[0].getHeight();
		}

		// Draw corresponding labels at specified buttons
		if (this.selected != this.buttonCount)
		{
			// The layout label for choice i is at index i + 1; the third choice, selected ==
			// buttonCount, has none.
			g.drawImage(this.owner.layout.labels[this.selected + 1], this.buttonX, 2 * Graphics2D.unit + Graphics2D.buttonImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
		}

		g.drawImage(Graphics2D.buttonImage, this.buttonX, 2 * Graphics2D.unit, Graphics.HCENTER | Graphics.TOP);

		g.setColor(0x00000000); // black text
		g.setFont(Graphics2D.buttonFont);

		g.drawString(
		    MenuScreen.labels[this.selected],
		    this.buttonX - Graphics2D.buttonFont.stringWidth(MenuScreen.labels[this.selected]) / 2,
		    2 * Graphics2D.unit + Graphics2D.buttonImage.getHeight() / 2 - Graphics2D.buttonFont.getHeight() / 2,
		    Graphics.TOP | Graphics.LEFT);

		// Draw the ad banner, or the default ad image
		if (AdBanner.bannerImage != null)
		{
			// Anchor 0 means top-left in MIDP; the ad moves to mid-screen while the third choice
			// is selected.
			if (this.selected != this.buttonCount)
			{
				g.drawImage(AdBanner.bannerImage, Graphics2D.screenWidth / 2 - this.owner.layout.buttons[0].getWidth(), 0, 0);
			}
			else
			{
				g.drawImage(AdBanner.bannerImage, Graphics2D.screenWidth / 2 - this.owner.layout.buttons[0].getWidth(), Graphics2D.screenHeight / 2, 0);
			}
		}
		else
		{
			if (this.selected != this.buttonCount)
			{
				g.drawImage(Graphics2D.adImage, Graphics2D.screenWidth / 2 - this.owner.layout.buttons[0].getWidth(), 0, 0);
			}
			else
			{
				g.drawImage(Graphics2D.adImage, Graphics2D.screenWidth / 2 - this.owner.layout.buttons[0].getWidth(), Graphics2D.screenHeight / 2, 0);
			}
		}
	}

	public final void handleKey(int k)
	{
		// -2 steps down, wrapping buttonCount to 0, and -1 steps up, wrapping 0 to buttonCount, so
		// selected cycles 0, 1, 2; other codes do nothing.
		switch (k)
		{
		case -7:
			break;
		case -6:
			break;
		case -5:
			this.activateSelected();
			break;
		case -4:
			break;
		case -3:
			break;
		case -2:
			this.moveSelection(this.buttonCount, 0, 1);
			break;
		case -1:
			this.moveSelection(0, this.buttonCount, -1);
			break;
		}
	}

	private void activateSelected()
	{
		if (this.selected == 0)
		{
			this.owner.restartGame();
		}
		else if (this.selected == 1)
		{
			this.owner.midlet.showTransition(Graphics2D.stateInit, GameEngine.gameScreenId);
		}
		else if (this.selected == 2)
		{
			this.midlet.openAdvertisement();
		}
	}

	protected final void handlePointer(int x, int y)
	{
		// Calculate heights
		int yc = (this.buttonCount / 2) * this.owner.layout.buttons[0].getHeight();
		if ((this.buttonCount % 2) != 0)
		{
			yc += this.owner.layout.buttons[0].getHeight() / 2;
		}

		// Check if a menu button is pressed
		int bY = Graphics2D.screenHeight / 2 - yc;
		for (int i = 0; i < this.buttonCount; i++)
		{
			// Strict bounds mean a tap on a row edge selects nothing; taps reach only choices 0
			// and 1.
			if ((x < this.owner.layout.buttons[0].getWidth()) && (bY < y) && (bY + this.owner.layout.buttons[0].getHeight() > y))
			{
				this.selected = i;
				this.buttonX = Graphics2D.screenWidth + this.owner.layout.labels[0].getWidth() / 2;
			}

			// Update the Y
			bY += this.owner.layout.buttons[0].getHeight();
		}

		// Check if the label is pressed
		if ((x > this.buttonX - this.owner.layout.labels[0].getWidth() / 2) && (x < this.buttonX + this.owner.layout.labels[0].getWidth() / 2) && (y > 2 * Graphics2D.unit + Graphics2D.buttonImage.getHeight()) && (y < 2 * Graphics2D.unit + Graphics2D.buttonImage.getHeight() + this.owner.layout.labels[0].getHeight()))
		{
			// The hit box is labels[0]'s size centred at buttonX; a tap that just selected a row
			// moved that box to start at screenWidth.
			this.activateSelected();
			return;
		}

		if (AdBanner.bannerImage != null)
		{
			// Only taps right of the button column and above the ad's height open the
			// advertisement.
			if ((x > this.owner.layout.buttons[0].getWidth()) && (y < AdBanner.bannerImage.getHeight()))
			{
				this.midlet.openAdvertisement();
				return;
			}
		}
		else
		{
			if ((x > this.owner.layout.buttons[0].getWidth()) && (y < Graphics2D.adImage.getHeight()))
			{
				this.midlet.openAdvertisement();
				return;
			}
		}
	}

	private void moveSelection(int min, int max, int step)
	{
		// Update based on the given bounds and step
		if (this.selected == min)
		{
			this.selected = max;
		}
		else
		{
			this.selected += step;
		}

		// Reset
		this.buttonX = Graphics2D.screenWidth + this.owner.layout.labels[0].getWidth() / 2;
	}

	public final void scrollButtons()
	{
		// Steps left by 2% of the width until buttonX is at or past the centre of the area right
		// of the buttons: width 240 with 80-pixel buttons stops at 160 or up to 3 pixels below, in
		// steps of 4.
		if (this.buttonX > this.owner.layout.buttons[0].getWidth() + (Graphics2D.screenWidth - this.owner.layout.buttons[0].getWidth()) / 2)
		{
			this.buttonX -= (int) (Graphics2D.screenWidth * 0.02);
		}
	}

	// Private members

	private MainCanvas owner;
	private midMain midlet;

	// Selection state
	private int selected = 0;
	/**
	 * selected runs 0..buttonCount, the top value being the third choice.
	 */
	private int buttonCount = 2;
	private int buttonX;
	private static String[] labels = { "RESTART", "HOME", "MORE FUN"};
}
