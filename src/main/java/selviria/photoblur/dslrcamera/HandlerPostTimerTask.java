/*
 * Timer task that hands the runnable to the handler on each run, so the runnable executes on the
 * handler's thread rather than the timer thread.
 */
package selviria.photoblur.dslrcamera;

import android.os.Handler;

import java.util.TimerTask;

class HandlerPostTimerTask extends TimerTask {
    final MainActivity activity;
    private final Handler handler;
    private final Runnable runnable;

    HandlerPostTimerTask(MainActivity activity, Handler handler, Runnable runnable) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    public void run() {
        handler.post(runnable);
    }
}
