/*
 * Wraps one MMAPI Player: the constructor realizes it, sets its loop count and volume and
 * prefetches it, and any failure releases the player so that every later call does nothing.
 */
package app.game.com.renderedideas.platform;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A WAV sound played through MMAPI. When the phone cannot play it (no file, no audio device)
 * the clip stays silent and never fails.
 */
public final class SoundClip extends SoundPlayer {
    private Player player;

    public SoundClip(int volume, String path, int loopCount) {
        // For a missing file open returns null, createPlayer then throws, and the catch below
        // leaves the clip silent.
        try {
            InputStream in = Resources.open(path);
            this.player = Manager.createPlayer(in, "audio/x-wav");
            this.player.realize();
            this.player.setLoopCount(loopCount);
            VolumeControl control = (VolumeControl) this.player.getControl("VolumeControl");
            // Volume is set only where the player offers a VolumeControl, whose level runs from 0
            // to 100.
            if (control != null) {
                control.setLevel(volume);
            }
            this.player.prefetch();
        } catch (Throwable e) {
            System.out.println("No sound " + path + ": " + e);
            release();
        }
    }

    /** Starts the clip from its beginning, unless it is playing already. */
    public final void play() {
        // A clip already started is left alone, not restarted.
        if (this.player == null || isPlaying()) {
            return;
        }
        try {
            // If rewinding fails, the clip starts from wherever it stopped.
            this.player.setMediaTime(0);
        } catch (Throwable e) {
        }
        try {
            this.player.start();
        } catch (Throwable e) {
            System.out.println("Sound failed: " + e);
        }
    }

    public final void stop() {
        if (this.player != null) {
            try {
                this.player.stop();
            } catch (Throwable e) {
            }
        }
    }

    public final void release() {
        if (this.player != null) {
            try {
                this.player.close();
            } catch (Throwable e) {
            }
            this.player = null;
        }
    }

    public final boolean isPlaying() {
        return this.player != null && this.player.getState() == Player.STARTED;
    }
}
