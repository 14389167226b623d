/*
 * Re-renders the blurred image in the background using the activity's source bitmap and the static
 * blur level. It then shows the result in the activity's image view behind a progress dialog.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class LoadEffectImageTask extends AsyncTask<Bitmap, Void, Bitmap>
{
	ProgressDialog progressDialog;
	Bitmap result;
	final MyShowImageActivity activity;

	public LoadEffectImageTask(final MyShowImageActivity activity) {
		this.result = null;
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(final Bitmap... array) {
		return this.applyEffect(array);
	}

	/**
	 * The bitmap arguments are not read. The output is passed to the UI step through the result
	 * field, not the return value, so onPostExecute always receives null.
	 */
	protected Bitmap applyEffect(final Bitmap... array) {
		this.result = this.activity.applyBlur(this.activity.sourceBitmap, MyShowImageActivity.blurProgress);
		return null;
	}

	/**
	 * A null blur result leaves the previous image in place, but the dialog is still dismissed.
	 */
	protected void onResultReady(Bitmap result) {
		if (this.result != null) {
			this.activity.imageView.setImageBitmap(this.result);
		}
		this.progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(final Bitmap result) {

		this.onResultReady(result);
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		super.onPreExecute();
	}
}
