/*
 * Timer task whose only work on the timer thread is to post the given runnable to the handler, so
 * the runnable itself runs on the handler's thread.
 */
package selviria.photoblur.dslrcamera;

import android.os.Handler;

import java.util.TimerTask;

class DelayedPostTimerTask extends TimerTask {
    final MainActivity activity;
    private final Handler handler;
    private final Runnable runnable;

    DelayedPostTimerTask(MainActivity activity, Handler handler, Runnable runnable) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    public void run() {
        handler.post(runnable);
    }
}
