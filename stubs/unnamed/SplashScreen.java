// Stand-in for the ad SDK's SplashScreen (package unnamed): not the SDK. It shows no ad: the
// splash hands straight on to the game, and the full-screen ad slot (hide) hands straight back.
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SplashScreen {
    private ScreenListener listener;
    private MIDlet midlet;

    public SplashScreen(ScreenListener listener, String id) {
        this.listener = listener;
        this.midlet = (MIDlet) listener;
        listener.constructorMainApp();
        listener.startMainApp();
    }

    public void hide() {
        listener.resumeMainApp();
    }

    public void showFrom(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    public void dispose() {
        midlet.notifyDestroyed();
    }
}
