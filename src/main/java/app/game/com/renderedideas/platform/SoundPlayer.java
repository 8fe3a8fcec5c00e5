package app.game.com.renderedideas.platform;

/** A sound that can tell whether it is playing; SoundClip is the one kind there is. */
public abstract class SoundPlayer {
    /**
     * True while the sound plays.
     */
    public abstract boolean isPlaying();
}
