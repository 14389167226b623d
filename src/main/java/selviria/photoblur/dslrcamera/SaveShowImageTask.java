/*
 * Saves the edited image in the background behind a non-cancelable progress dialog, then leaves
 * the screen.
 */
package selviria.photoblur.dslrcamera;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class SaveShowImageTask extends AsyncTask<Void, Void, Void>
{
	ProgressDialog progressDialog;
	final  MyShowImageActivity activity;
	SaveShowImageTask(final MyShowImageActivity activity) {
		this.activity = activity;
		
		
	}
	
	/**
	 * Any exception from saving is swallowed, so the UI step always runs. It then relies on
	 * savedImage to tell whether the save worked.
	 */
	protected Void saveImage(final Void... arrays) {
		try {
			this.activity.saveImage();
			return null;
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	protected void onSaveFinished(final Void void1) {
		
		try {
			// The save is announced and the toast shown only when a saved file exists. Errors here
			// are ignored so the dialog still closes.
			if (this.activity.savedImage != null) {
				this.activity.notifyImageSaved(this.activity.savedImage);
				Toast.makeText(this.activity.getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception ex) {}
		// The dialog closes and the screen goes back whether or not the save succeeded.
		this.progressDialog.dismiss();
		this.activity.onBackPressed();
		super.onPostExecute(void1);
		
	}
	
	@Override
	protected Void doInBackground(final Void... array) {
		return this.saveImage(array);
	}
	
	@Override
	protected void onPostExecute(final Void o) {
		this.onSaveFinished(o);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Saving...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}
}
