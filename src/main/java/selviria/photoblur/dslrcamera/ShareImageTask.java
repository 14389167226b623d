/*
 * Saves the edited image off the UI thread, then opens a share chooser for it. The background step
 * only calls saveImage and returns null. The UI step builds a SEND intent with the saved file's
 * URI and records that URI in activity.shareUri.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class ShareImageTask extends AsyncTask<Void, Void, Bitmap> {

    final Image_Activity activity;

    ShareImageTask(Image_Activity activity) {
        super();
        this.activity = activity;
    }

    protected Bitmap prepareShare(Void params[]) {
        activity.saveImage();
        // The null result is passed to shareImage, which ignores it and reads activity.savedImage
        // instead.
        return null;
    }

    protected void shareImage(Bitmap bitmap) {
        Intent intent = new Intent("android.intent.action.SEND");
        activity.shareUri = Uri.fromFile(new File(activity.savedImage.getPath())); // URI of the saved image file from its path
        // The MIME type is declared as image/jpg, and the file URI goes in EXTRA_STREAM for the
        // receiving app.
        intent.setType("image/jpg");
        intent.putExtra("android.intent.extra.STREAM", activity.shareUri);
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    protected void onPreExecute() {
    }

    protected Bitmap doInBackground(Void params[]) {
        return prepareShare(params);
    }

    protected void onPostExecute(Bitmap bitmap) {
        shareImage(bitmap);
    }
}
