/*
 * Starts the save task for the picture-in-picture image on each click. From Honeycomb on, it uses
 * the thread-pool executor so it does not wait behind other queued tasks.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class PipSaveClickListener implements View.OnClickListener {
	final PIP_photo_Activity activity;

	PipSaveClickListener(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                              new SavePipImageTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                          }  else {
                          	new SavePipImageTask(this.activity).execute();
                          }
		
		
	}
}
