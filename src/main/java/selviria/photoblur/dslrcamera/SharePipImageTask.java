/*
 * Prepares the picture-in-picture image for sharing in the background, then opens the system share
 * chooser with that file.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class SharePipImageTask extends AsyncTask<Void, Void, Bitmap>
{
	final PIP_photo_Activity activity;
	SharePipImageTask(final PIP_photo_Activity activity) {
		this.activity = activity;
		
	}
	
	/**
	 * The null return is passed to shareImage, which reads the file from the activity's savedImage
	 * instead.
	 */
	protected Bitmap prepareImage(final Void... arrays) {
		this.activity.prepareShareImage();
		return null;
	}
	protected void shareImage(final Bitmap bitmap) {
		// This needs prepareShareImage to have set savedImage. The file URI is also kept on the
		// activity in shareUri.
		final Intent intent = new Intent("android.intent.action.SEND");
		this.activity.shareUri = Uri.fromFile(new File(this.activity.savedImage.getPath()));
		intent.setType("image/jpg");
		intent.putExtra("android.intent.extra.STREAM", this.activity.shareUri);
		this.activity.startActivity(Intent.createChooser(intent, "Share Image"));
	}
	
	@Override
	protected Bitmap doInBackground(final Void... array) {
		return this.prepareImage(array);
	}
	
	@Override
	protected void onPostExecute(final Bitmap o) {
		this.shareImage(o);
	}
	
	@Override
	protected void onPreExecute() {
	}
}
