/*
 * Starts the share task on each click. From Honeycomb on, it runs on the thread-pool executor;
 * before that, it runs on the default queue.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class PipShareClickListener implements View.OnClickListener {
	final PIP_photo_Activity activity;

	PipShareClickListener(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public void onClick(View v) {
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new SharePipImageTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        else {
            new SharePipImageTask(this.activity).execute();
        }
	}
}
