// Stand-in for the ad SDK's ScreenListener (package unnamed): not the SDK, only the callbacks
// that the stand-in SplashScreen calls on the game's MIDlet.
package unnamed;

public interface ScreenListener {
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
