package MyGame;

import javax.microedition.lcdui.Graphics;

public final class ScoreKeeper
{
	public ScoreKeeper(MainCanvas canvas)
	{
	}

	/**
	 * A non-empty saved record must be a plain decimal integer, or parseInt throws
	 * NumberFormatException.
	 */
	public final void loadHighScore()
	{
		// Determine the high score from the save store
		String scoreOut = SaveStore.readRecord("highScore").trim();
		if (scoreOut != null && scoreOut != "")
		{
			highScore = Integer.parseInt(scoreOut);
		}
		else
		{
			highScore = 0;
		}

		// The current score restarts at zero on every load.
		score = 0;
	}

	public final void drawScore(Graphics g)
	{
		// Set up graphics
		g.setColor(255, 0, 255); // pink
		g.setFont(Graphics2D.textFont);

		// Display the score label
		String scoreText = "SCORE";
		// All four strings share this y: one unit down plus half the gap between button and digit
		// heights, centring the digits in a button-high band.
		Graphics2D.drawText(scoreText, g, 3 * Graphics2D.unit / 2, Graphics2D.unit + (Graphics2D.buttonImage.getHeight() - Graphics2D.digitSprite.getHeight()) / 2);

		// Display the game score, offset by the width of the label text
		Graphics2D.drawText(score + "", g, (Graphics2D.screenWidth / 2) - (Graphics2D.textFont.stringWidth(scoreText) / 2), Graphics2D.unit + (Graphics2D.buttonImage.getHeight() - Graphics2D.digitSprite.getHeight()) / 2);

		// Display the second text string for game mode
		String textMode = scoreText;
		if (GameConfig.mode == 0) // time
		{
			textMode = "TIME";
		}
		else if (GameConfig.mode == 1) // moves
		{
			textMode = "MOVES";
		}
		else if (GameConfig.mode == 2) // endless
		{
			textMode = "ENDLESS";
		}

		Graphics2D.drawText(textMode, g, Graphics2D.screenWidth - 2 * Graphics2D.unit, Graphics2D.unit + (Graphics2D.buttonImage.getHeight() - Graphics2D.digitSprite.getHeight()) / 2);

		String timeDis = Board.timeLeft + "";
		// drawText centres on x, so this centre point is one full text width in from the right
		// edge.
		Graphics2D.drawText(timeDis, g, Graphics2D.screenWidth - Graphics2D.textFont.stringWidth(timeDis), Graphics2D.unit + (Graphics2D.buttonImage.getHeight() - Graphics2D.digitSprite.getHeight()) / 2);
	}

	public static void addScore(int howMuch)
	{
		// Each call adds exactly one point.
		score++;

		// Save for the high score
		if (score > highScore)
		{
			highScore = score;
		}
		// The high score is written on every call, even when it is unchanged.
		SaveStore.writeRecord("highScore", highScore + "");
	}

	// Score and high score values

	public static int highScore = 0;
	private static int score = 0;
}
