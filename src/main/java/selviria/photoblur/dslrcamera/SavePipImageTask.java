/*
 * Saves the picture-in-picture image in the background behind a non-cancelable dialog. It then
 * reports the folder in a toast and leaves the screen with a back press.
 */
package selviria.photoblur.dslrcamera;

import android.os.AsyncTask;
import android.widget.Toast;

class SavePipImageTask extends AsyncTask<Void, Void, Void> {
	final PIP_photo_Activity activity;

	SavePipImageTask(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	protected Void savePipImage(final Void... arrays) {
		this.activity.saveImage();
		return null;
	}

	/**
	 * The dialog is dismissed before the back press, because it was created against this activity.
	 */
	protected void onPipImageSaved(final Void void1) {
		super.onPostExecute(void1);
		Toast.makeText(
				this.activity.getApplicationContext(),
				"Image Saved in SDcard's folder " + this.activity.saveFolderName,
				Toast.LENGTH_SHORT).show();
		this.activity.savingDialog.dismiss();
		this.activity.onBackPressed();
	}

	@Override
	protected Void doInBackground(final Void... array) {
		return this.savePipImage(array);
	}

	@Override
	protected void onPostExecute(final Void o) {
		this.onPipImageSaved(o);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is stored on the activity so that onPostExecute, which runs later, can
		// dismiss it.
		this.activity.savingDialog = new com.gc.materialdesign.b.a_2(
				this.activity, "Saving...", this.activity.getResources()
						.getColor(
								R.color.Dialog_title_bg_color));

		this.activity.savingDialog.setCancelable(false);
		this.activity.savingDialog.show();
		super.onPreExecute();
	}
}
