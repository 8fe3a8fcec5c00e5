/*
 * Starts the game and switches between screens. initialize reads the stored sound preference and
 * switches to keyboard input on devices without touch. It then loads the click sound, builds the
 * bitmap font and makes SplashScreen the current screen. switchView releases the current screen
 * and installs a new one chosen by a numeric id.
 */
package app.game;

import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.MemoryUtil;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SoundClip;

public final class GameBootstrap {
  public static boolean soundEnabled;
  public static SoundClip clickSound;
  private static String soundSetting;

  public static void initialize() {
    // The used-memory figures printed around garbage collection are console diagnostics only.
    System.gc();
    long usedBefore = MemoryUtil.usedMemory();
    System.gc();
    System.out.println("Used :" + (usedBefore - MemoryUtil.usedMemory()));
    // A missing setting turns sound on. A stored value other than "true" or "false" leaves
    // soundEnabled unchanged.
    if(PlatformUtils.getSetting("soundEnable") == null) {
      soundEnabled = true;
    } else {
      if((soundSetting = PlatformUtils.getSetting("soundEnable")).equals("true")) {
        soundEnabled = true;
      }

      if(soundSetting.equals("false")) {
        soundEnabled = false;
      }
    }

    if(!GameMIDlet.instance.isTouchSupported()) {
      InputHandler.useKeyboardInput();
    }

    try {
      // If loading throws, the exception is printed and clickSound keeps its earlier value, which
      // is null on the first call.
      clickSound = new SoundClip(100, "/Audio/click.wav", 1);
    } catch (Exception e) {
        e.printStackTrace();
    }

    System.gc();
    long usedAfter = MemoryUtil.usedMemory();
    System.gc();
    System.out.println("freeddd :" + (MemoryUtil.usedMemory() - usedAfter));
    new BitmapFont("fonts/orangeFont");
    Screen.currentScreen = new SplashScreen();
    if(PlatformUtils.getSetting("BasketBallHighScore") != null) {
      Integer.parseInt(PlatformUtils.getSetting("BasketBallHighScore"));
    }

    if(PlatformUtils.getSetting("footBallHighScore") != null) {
      Integer.parseInt(PlatformUtils.getSetting("footBallHighScore"));
    }

    if(PlatformUtils.getSetting("throwBallHighScore") != null) {
      Integer.parseInt(PlatformUtils.getSetting("throwBallHighScore"));
    }

  }

  /**
   * Ids: 201 cat game, 202 main menu, 203 credits, 204 shop, 205 splash. currentScreen must be
   * non-null on entry, or previous.release() throws. It is null while the old screen releases, and
   * any other id leaves it null.
   */
  public static void switchView(final int id) {
    System.out.println("View changeddd");
    GameScreen previous = Screen.currentScreen;
    Screen.currentScreen = null;
    previous.release();
    if(id == 201) {
        Screen.currentScreen = new CatGameScreen();
    }else if(id == 203)
      {
      Screen.currentScreen = new CreditsScreen();
      }
    else  if(id == 204)
      {
    	Screen.currentScreen = new ShopScreen();
      }
      else  if(id == 205)
      {
    	Screen.currentScreen = new SplashScreen();
      }
      else  if(id == 202)
      {
    	Screen.currentScreen = new MainMenuScreen();
      }
  }
}
