/*
 * Starts a ShareImageTask to save and share the image, and closes the share dialog at once without
 * waiting for the task.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final Image_Activity activity;

    ShareButtonListener(Image_Activity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("NewApi")
	public void onClick(View view) {
        // On API 11 and above the task runs on the shared thread pool, so it runs in parallel with
        // other AsyncTasks instead of queueing behind them; older versions use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            (new ShareImageTask(activity))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            (new ShareImageTask(activity))
                    .execute();
        activity.shareDialog.dismiss();
    }
}
