package MyGame;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real midMain in MicroEmulator's headless host, once a JVM, and waits on the game loop.
 */
final class Harness
{
	static midMain midlet;

	static midMain start()
	{
		if (midlet == null)
		{
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MyGame.midMain" });
			midlet = (midMain) MIDletBridge.getCurrentMIDlet();
			waitFor(() -> current() == midlet.menu && Graphics2D.state == 0);
		}
		return midlet;
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	static void waitFor(Condition c)
	{
		try
		{
			for (long end = System.currentTimeMillis() + 15000; !c.holds(); Thread.sleep(20))
			{
				assertTrue("timed out", System.currentTimeMillis() < end);
			}
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	// A round in the mode, started as the mode menu starts it
	static void round(int mode)
	{
		GameConfig.setMode(mode);
		midlet.showTransition(Graphics2D.statePlay, -1);
		waitFor(() -> current() == midlet.game && MainCanvas.running && Graphics2D.state == Graphics2D.statePlay);
	}

	static Object get(Object owner, String name) throws Exception
	{
		Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static Object board() throws Exception
	{
		return get(midlet.game, "board");
	}

	static Tile[][] tiles() throws Exception
	{
		return (Tile[][]) get(board(), "tiles");
	}

	/**
	 * Waits for the tiles to come to rest, then drags from a tile to its right neighbour of the same
	 * colour in a row below the top one, or else to the one above it below the top row, and
	 * releases. Returns {row, col} of the first tile and {row, col} of the second.
	 */
	static int[] dragPair() throws Exception
	{
		waitFor(() -> {
			for (Tile[] row : tiles())
				for (Tile t : row)
					if (t.y != t.restY) return false;
			return true;
		});
		Tile[][] tiles = tiles();
		for (int up = 0; up < 2; up++)
		{
			for (int r = 0; r + 1 + up < tiles.length; r++)
			{
				for (int c = 0; c + 1 - up < tiles[r].length; c++)
				{
					Tile from = tiles[r][c], to = tiles[r + up][c + 1 - up];
					if (from.frame == to.frame)
					{
						int w = from.sprites[0].getWidth(), h = from.sprites[0].getHeight();
						midlet.game.pointerPressed(from.x + w / 2, from.restY + h / 2);
						midlet.game.pointerDragged(to.x + w / 2, to.restY + h / 2);
						midlet.game.pointerReleased(to.x + w / 2, to.restY + h / 2);
						return new int[] { r, c, r + up, c + 1 - up };
					}
				}
			}
		}
		throw new AssertionError("no two equal neighbours");
	}
}
