/*
 * A timer task whose every run forwards to GameTimer.tick with the GameTimer given at
 * construction.
 */
package app.game;

import java.util.TimerTask;

final class RepeatTask extends TimerTask
{
    private final GameTimer target;
    
    RepeatTask(final GameTimer target) {
        this.target = target;
    }
    
    @Override
    public void run() {
        GameTimer.tick(this.target);
    }
}
