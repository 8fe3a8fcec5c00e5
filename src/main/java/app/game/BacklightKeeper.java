/*
 * Keeps the device backlight on while running. start sets the flag and spawns a thread whose loop
 * calls DeviceControl.setLights(0, 100) every ten seconds until stop clears the flag. The flag is
 * only checked between sleeps, so the thread can run up to ten seconds after stop.
 */
package app.game;

import com.nokia.mid.ui.DeviceControl;

public class BacklightKeeper extends Task implements Runnable {

    private boolean running = false;

    BacklightKeeper() {
    }

    /** A new keeper, for the MIDlet (the constructor is package-private). */
    public static BacklightKeeper create() {
        return new BacklightKeeper();
    }

    public void run() {
        while (running) {
            DeviceControl.setLights(0, 100);
            try {
                Thread.sleep(10000);
            } catch (Exception e) {
            }
        }

    }

    public final void start() {
        running = true;
        new Thread(this).start();
    }

    public final void stop() {
        running = false;
    }
}
