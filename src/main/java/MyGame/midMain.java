/*
 * MIDlet entry point that shows a splash screen on start, then through ScreenListener callbacks
 * builds the menu, the game canvas, the sound player and the transition animator. showTransition
 * switches to the animator and frees the menu and game images. showFullScreenAd records which
 * displayable is current, so resumeMainApp can return to it. openAdvertisement opens the loaded
 * banner's ad or, when there is none, asks the platform to open a fixed web page.
 */
package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.ScreenListener;
import unnamed.SplashScreen;

public class midMain extends MIDlet implements ScreenListener {
    GameEngine menu;
    MainCanvas game;
    private Animator canvas;
    public SoundPlayer sound;
    private AdBanner adManager;
    private SplashScreen splash;
    private String appId = "YOUR_APP_ID";
    private String splashId = "YOUR_SPLASH_ID";
    private String facebookUrl = "https://www.facebook.com/SampleGamesPage";
    private Displayable currentScreen;
    private int screenId = 0;

    public void startApp() {
        splash = new SplashScreen(this, splashId);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        menu = null;
        notifyDestroyed();
    }

    public void constructorMainApp() {
        adManager = new AdBanner(this, appId);
        menu = new GameEngine(this);
        // unit is a tenth of the screen height (32 px on a 320 px screen). It is set before the
        // images are loaded and before the game canvas is made, and Board sizes its play area from
        // it.
        Graphics2D.unit = (int) (Graphics2D.screenHeight * 0.1);
        Graphics2D.loadImages();
        game = new MainCanvas(this);
        sound = new SoundPlayer(this);
        canvas = new Animator(this);
        new Controller(menu, game, canvas);
    }

    public void startMainApp() {
        showTransition(screenId, -1);
    }

    public void resumeMainApp() {
        splash.showFrom(currentScreen);
    }

    public void openAdvertisement() {
        if (AdBanner.bannerImage != null) {
            adManager.open();
        } else {
            try {
                // Any failure to open the page is ignored.
                this.platformRequest(facebookUrl);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Shows the transition canvas at a 30 ms frame delay and frees the menu and game images. position
     * is set to 10 first and to a quarter of the screen width afterwards.
     */
    public void showTransition(int screenType, int destinationIndex) {
        screenId = screenType;
        Graphics2D.state = Graphics2D.stateTransition;
        Animator.transitionTarget = destinationIndex;
        Animator.phase = screenId;
        canvas.position = 10;
        Graphics2D.frameDelay = 30;
        Display.getDisplay(this).setCurrent(canvas);
        // Board.release clears the shared circle images, so Board.load must run before the board
        // is used again.
        menu.release();
        game.release();
        canvas.position = Graphics2D.screenWidth / 4;
    }

    public void showFullScreenAd() {
        // The current screen is recorded, and the splash hidden, only when Graphics2D.musicOn is
        // set.
        if (Graphics2D.musicOn) {
            if (screenId == Graphics2D.stateInit) {
                currentScreen = menu;
            } else if (screenId == Graphics2D.statePlay) {
                currentScreen = game;
            } else if (screenId == Graphics2D.stateTransition) {
                currentScreen = canvas;
            }
            splash.hide();
        }

    }

    public void beginApp() {
    }

    public void exitApp() {
        splash.dispose();
    }
}
