/*
 * start schedules a task on a java.util.Timer to run at once and then every 40 ms. stop cancels it
 * and leaves the way open for a later start.
 */
package app.game;

import java.util.Timer;

import app.game.com.renderedideas.platform.GameMIDlet;

/** The game loop: every period it updates the current screen, then repaints the canvas. */
public final class GameTimer {
    /**
     * 40 ms a frame is 25 frames a second.
     */
    static final int PERIOD_MS = 40;

    private Timer timer;

    public final void start() {
        this.timer = new Timer();
        this.timer.schedule(new RepeatTask(this), 0, PERIOD_MS);
    }

    public final void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    static void tick(GameTimer gameTimer) {
        try {
            Screen.update();
            MainCanvas canvas = GameMIDlet.instance.gameCanvas;
            canvas.repaint();
            // serviceRepaints returns only once the pending paint is done.
            canvas.serviceRepaints();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
