/*
 * Caches SoundClips in soundPool by key and keeps at most one loaded. Playing a key not yet in the
 * pool releases every clip and then loads only that one. playSound does nothing while sound is
 * disabled or while soundPool is still null.
 */
package app.game;

import java.util.Enumeration;

import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.SoundClip;

public final class SoundManager {
  public static PlatformParams soundPool;

  /**
   * Creates the pool when absent. A key already present is left alone, so its clip is not
   * recreated.
   */
  private static void addSound(Object key, int volume, String path, int repeat) {
    if(soundPool == null) {
      soundPool = new PlatformParams();
    } else if(soundPool.containsKey(key)) {
      return;
    }

    soundPool.put(key, new SoundClip(volume, path, repeat));
  }

  private static void loadSound(Object key) {
    // soundPool must be non-null here, because containsKey is called on it directly.
    if(soundPool.containsKey(key)) {
      return;
    }

    // only one sound is kept loaded at a time
    releaseAll();

    try {
      // Keys are compared by identity with the IntConstants fields. Any other key releases the
      // loaded clip and loads nothing.
      if(key == IntConstants.soundCatAngry) {
        addSound(IntConstants.soundCatAngry, 100, "/Audio/catAngry.wav", 1);
      } else if(key == IntConstants.soundCatCry) {
        addSound(IntConstants.soundCatCry, 100, "/Audio/catCry.wav", 1);
      } else if (key == IntConstants.soundEat) {
        addSound(IntConstants.soundEat, 100, "/Audio/eatSound.wav",1);
      } else if (key == IntConstants.soundCatWash) {
        // The wash sound is created with volume 80 and repeat 12, where every other sound uses 100
        // and 1.
        addSound(IntConstants.soundCatWash, 80, "/Audio/catWash2.wav",12);
      } else if (key == IntConstants.soundCougar) {
        addSound(IntConstants.soundCougar, 100, "/Audio/coungar.wav",1);
      } else if (key == IntConstants.soundCatFall) {
        addSound(IntConstants.soundCatFall, 100, "/Audio/catFallSound.wav",1);
      }
    } catch (Exception e) {
      // A load failure is printed and leaves no clip for the key, so playSound then finds null and
      // stays silent.
      e.printStackTrace();
    }

  }

  public static void playSound(Object key) {
	   System.out.println("inside sound manager play " + GameBootstrap.soundEnabled);
      if (!GameBootstrap.soundEnabled)
			return;
      if(soundPool == null) {
            return;
      }
      loadSound(key);

      SoundClip clip;
      if((clip = (SoundClip)soundPool.get(key)) != null) {
        clip.play();
      }
  }

  /**
   * The clips are copied into an array before each is released. The table is cleared only after
   * every clip is released.
   */
  public static void releaseAll() {
    if(soundPool == null) {
      return;
    } else {
      Enumeration elements = soundPool.table.elements();
      Object[] clips = new Object[soundPool.table.size()];
      int count = 0;
      while (elements.hasMoreElements()) {
        clips[count++] = elements.nextElement();
      }

      for(int i = 0; i < clips.length; ++i) {
        SoundClip clip = (SoundClip)clips[i];
        clip.release();
      }

      soundPool.table.clear();
    }
  }
}
