/*
 * Tracks five timed needs for the cat: feed, play, bath, bedroom and toy list. The constructor
 * reads each need's last-satisfied time from platform settings, or stores the current time when a
 * setting is missing. Every setter updates both the field and the stored setting, so the times
 * survive a restart. updateNeeds turns the elapsed seconds into a level that starts at 1 and falls
 * linearly. While CatGameScreen.currentState is 1, each call raises at most one highlight flag in
 * CatGameScreen, or one local emptied flag. resetEmptied lets the emptied flags fire again.
 */
package app.game;

import app.game.com.renderedideas.platform.PlatformUtils;

public final class CatNeedsTracker {
    /**
     * Computed when the field is initialised, so Screen.width and Screen.height must already be
     * set when a tracker is created.
     */
    private int feedX = (int) ((float) Screen.width * 0.6F);
    private int feedY = (int) ((float) Screen.height * 0.2F);

    private int bathX = (int) ((float) Screen.width * 0.1F);
    private int bathY = (int) ((float) Screen.height * 0.2F);

    private int playX = (int) ((float) Screen.width * 0.5F);
    private int playY = (int) ((float) Screen.height * 0.1F);

    private int bedroomX = (int) ((float) Screen.width * 0.5F);
    private int bedroomY = (int) ((float) Screen.height * 0.2F);

    private int toyX = (int) ((float) Screen.width * 0.6F);
    private int toyY = (int) ((float) Screen.height * 0.2F);

    private Point feedPos;
    private Point bathPos;
    private Point playPos;
    private Point bedroomPos;

    private Point playPosAlt;
    private Point toyPos;
    /**
     * Times are milliseconds since the epoch, as returned by System.currentTimeMillis. Only
     * lastFeedTime is visible to the rest of the package.
     */
    long lastFeedTime;
    private long lastPlayTime;
    private long lastBathTime;
    private long lastBedroomTime;
    private long lastToyListTime;
    private long currentTime;
    private int feedSeconds;
    private int playSeconds;
    private int bathSeconds;
    private int bedroomSeconds;
    private int toyListSeconds;
    /**
     * A level of 1 means the need was just met. Levels are not clamped, so they go below 0 once
     * the period has passed.
     */
    private float feedNeed;
    private float playNeed;
    private float bathNeed;
    private float bedroomNeed;
    private float toyListNeed;
    /**
     * Each emptied flag records that its need reached 0 after its highlight came on. It stays set
     * until resetEmptied.
     */
    private boolean feedEmptied;
    private boolean playEmptied;
    private boolean bathEmptied;
    private boolean bedroomEmptied;
    private boolean toyEmptied;

    public CatNeedsTracker() {
        // Settings hold the time as a decimal string. Long.parseLong throws NumberFormatException
        // if the stored text is not a number.
        if (PlatformUtils.getSetting("lastCatFeedTime") == null)
            setLastFeedTime(System.currentTimeMillis());
        else
            lastFeedTime = Long.parseLong(PlatformUtils.getSetting("lastCatFeedTime"));

        if (PlatformUtils.getSetting("lastBathTime") == null)
            setLastBathTime(System.currentTimeMillis());
        else
            lastBathTime = Long.parseLong(PlatformUtils.getSetting("lastBathTime"));

        if (PlatformUtils.getSetting("lastPlayTime") == null)
            setLastPlayTime(System.currentTimeMillis());
        else
            lastPlayTime = Long.parseLong(PlatformUtils.getSetting("lastPlayTime"));


        if (PlatformUtils.getSetting("lastBedroomTime") == null)
            setLastBedroomTime(System.currentTimeMillis());
        else
            lastBedroomTime = Long.parseLong(PlatformUtils.getSetting("lastBedroomTime"));


        if (PlatformUtils.getSetting("lastToyListTime") == null)
            setLastToyListTime(System.currentTimeMillis());
        else
            lastToyListTime = Long.parseLong(PlatformUtils.getSetting("lastToyListTime"));

        // Placeholder levels of 1; updateNeeds replaces them from the stored times.
        playNeed = 1.0f;
        bathNeed = 1.0f;
        bedroomNeed = 1.0f;
        toyListNeed = 1.0f;
        feedNeed = 1.0f;

        new Point();

        feedPos = new Point();
        feedPos.x = feedX;
        feedPos.y = feedY;

        bathPos = new Point();
        bathPos.x = bathX;
        bathPos.y = bathY;

        playPos = new Point();
        playPos.x = playX;
        playPos.y = playY;

        bedroomPos = new Point();
        bedroomPos.x = bedroomX;
        bedroomPos.y = bedroomY;

        playPosAlt = new Point();
        playPosAlt.x = playX;
        playPosAlt.y = playY;

        toyPos = new Point();
        toyPos.x = toyX;
        toyPos.y = toyY;
    }

    /**
     * Stores the time under "lastCatFeedTime", the same key the constructor reads, not under the
     * field's name.
     */
    final void setLastFeedTime(long time) {
        lastFeedTime = time;
        PlatformUtils.setSetting("lastCatFeedTime", Long.toString(time));
    }

    public final void setLastBathTime(long time) {
        lastBathTime = time;
        PlatformUtils.setSetting("lastBathTime", Long.toString(time));
    }

    public final void setLastBedroomTime(long time) {
        lastBedroomTime = time;
        PlatformUtils.setSetting("lastBedroomTime", Long.toString(time));
    }

    public final void setLastToyListTime(long time) {
        lastToyListTime = time;
        PlatformUtils.setSetting("lastToyListTime", Long.toString(time));
    }

    public final void setLastPlayTime(long time) {
        lastPlayTime = time;
        PlatformUtils.setSetting("lastPlayTime", Long.toString(time));
    }

    public final void updateNeeds() {
        currentTime = System.currentTimeMillis();
        // each need falls linearly from 1 towards 0 (and below) over its period in seconds
        playSeconds = (int) ((currentTime - lastPlayTime) / 1000L);

        // The periods are play 1800 s, bath 2400 s, bedroom and toy list 3000 s each, and feed
        // 3600 s. Example: 900 s after playing, playNeed = (1800 - 900) / 1800 = 0.5.
        playNeed = (1800.0f - (float) playSeconds) / 1800.0f;
        bathSeconds = (int) ((currentTime - lastBathTime) / 1000L);

        bathNeed = (2400.0f - (float) bathSeconds) / 2400.0f;
        bedroomSeconds = (int) ((currentTime - lastBedroomTime) / 1000L);

        bedroomNeed = (3000.0f - (float) bedroomSeconds) / 3000.0f;
        toyListSeconds = (int) ((currentTime - lastToyListTime) / 1000L);

        toyListNeed = (3000.0f - (float) toyListSeconds) / 3000.0f;
        feedSeconds = (int) ((currentTime - lastFeedTime) / 1000L);

        // Example: at 2520 s feedNeed is exactly 0.3, which is not yet below the threshold. At
        // 2521 s it drops just under 0.3 and the feed highlight can turn on.
        feedNeed = (3600.0f - (float) feedSeconds) / 3600.0f;

		// Levels are recomputed in every state, but flags change only in state 1.
		if (CatGameScreen.currentState != 1) {
			return;
		}

      // Every branch returns, so one call changes at most one flag. The checks run in the order
      // feed, play, bath, toy, bedroom. A later need waits for a later call while an earlier
      // branch still fires.
      if (feedNeed < 0.3f  && CatGameScreen.currentState == 1 && !CatGameScreen.panelHighlight) {
        CatGameScreen.panelHighlight = true;
        return;
      }

      // Needs the highlight already on and the level at or below 0. Setting the flag stops this
      // branch from firing again.
      if (CatGameScreen.panelHighlight && feedNeed <= 0.0f && !feedEmptied) {
        feedEmptied = true;
        return;
      }

      if (playNeed < 0.3f && CatGameScreen.currentState == 1 && !CatGameScreen.playgroundHighlight) {
        CatGameScreen.playgroundHighlight = true;
        return;
      }

      if (CatGameScreen.playgroundHighlight && playNeed <= 0.0f && !playEmptied) {
        playEmptied = true;
        return;
      }
       
       if (bathNeed < 0.3f && CatGameScreen.currentState == 1 && !CatGameScreen.bathroomHighlight) {
        CatGameScreen.bathroomHighlight = true;
        return;
      }
       
       if (CatGameScreen.bathroomHighlight && bathNeed <= 0.0f && !bathEmptied) {
        bathEmptied = true;
        return;
      }
       
       if (toyListNeed < 0.3f && CatGameScreen.currentState == 1 && !CatGameScreen.toyHighlight) {
        CatGameScreen.toyHighlight = true;
        return;
      }
       
       if (CatGameScreen.toyHighlight && toyListNeed <= 0.0f && !toyEmptied) {
        toyEmptied = true;
        return;
      }
       
      if (bedroomNeed < 0.3f && CatGameScreen.currentState == 1 && !CatGameScreen.bedroomHighlight) {
        CatGameScreen.bedroomHighlight = true;
        return;
      }  
      if (CatGameScreen.bedroomHighlight && bedroomNeed <= 0.0f && !bedroomEmptied) {
        bedroomEmptied = true;
        return;
      }
    }

    /**
     * Clears only the local emptied flags. The CatGameScreen highlight flags keep their values.
     */
    final void resetEmptied() {
        feedEmptied = false;
        bathEmptied = false;
        playEmptied = false;
        bedroomEmptied = false;
        toyEmptied = false;
    }
}
