// Stand-in for the ad SDK's AdBanner (package unnamed): not the SDK. There is no ad network, so
// no banner is ever loaded: bannerImage stays null and the game draws its own ads.png.
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdBanner {
    public static Image bannerImage;

    public AdBanner(MIDlet midlet, String id) {
    }

    // Opens the loaded banner's ad; with no banner loaded the game never calls it.
    public void open() {
    }
}
