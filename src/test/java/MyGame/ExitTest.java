/*
 * Three down presses move from PLAY to EXIT, the last of the four main menu buttons; -5 selects
 * it, and the test waits until the current MIDlet changes.
 */
package MyGame;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitEndsTheMidlet()
	{
		midMain midlet = Harness.start();
		for (int i = 0; i < 3; i++)
		{
			midlet.menu.keyPressed(-2);
		}
		midlet.menu.keyPressed(-5);
		Harness.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
