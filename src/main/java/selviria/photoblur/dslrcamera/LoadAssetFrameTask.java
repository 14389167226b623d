/*
 * Loads one bundled picture-in-picture frame in the background and shows it on the UI thread.
 * Frame and mask PNGs are read from the asset folder for the activity's current frame position.
 * The frame is stretched to the screen, the mask is scaled relative to a 720x1280 layout, and the
 * frame's mask offsets come from the MaskFrames list. The results pass through the activity's
 * fields, so framePosition must be set before execute and the views change only in onPostExecute.
 * A progress dialog covers the whole run.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

import app.mask.MaskFrames;

class LoadAssetFrameTask extends AsyncTask<Void, Void, Void>
{
	Point point;
	ProgressDialog progressDialog;
	final PIP_photo_Activity activity;
	LoadAssetFrameTask(final PIP_photo_Activity activity) {
		this.point = new Point();
		this.activity = activity;
		
	}
	
	/**
	 * Runs off the UI thread and only fills activity fields; no view is touched here.
	 */
	protected Void loadFrameAssets(final Void... arrays) {

		try {
			
			Log.d("main", "pos: " + this.activity.framePosition);
            InputStream frameStream = this.activity.getAssets().open("Other/frame" + this.activity.framePosition + "/moby.png");
            // The frame is stretched to exactly the screen size without filtering, which ignores
            // its own aspect ratio.
            this.activity.frameBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(frameStream), this.activity.screenWidth, this.activity.screenHeight, false);
            frameStream.close();
            // An instance is created and dropped before the static frames list is read by
            // position.
            new MaskFrames();
            this.activity.frameInfo = MaskFrames.frames.get(this.activity.framePosition);
            // The frame point is computed from the already-scaled frame bitmap, so it is in screen
            // pixels.
            this.point = this.activity.getFramePoint(this.activity.frameBitmap);
            Log.d("main", "point X: " + this.point.x + "  Y:  " + this.point.y);
            InputStream maskStream = this.activity.getAssets().open("Other/frame" + this.activity.framePosition + "/moby_mask.png");
            this.activity.maskBitmap = BitmapFactory.decodeStream(maskStream);
            maskStream.close();
            // mask sizes are designed for a 720x1280 layout
            this.activity.maskBitmap = Bitmap.createScaledBitmap(this.activity.maskBitmap, this.activity.screenWidth * this.activity.maskBitmap.getWidth() / 720, this.activity.screenHeight * this.activity.maskBitmap.getHeight() / 1280, false);
        }
        catch (IOException ex) {
            // On failure the trace is printed and onPostExecute still runs with whatever the
            // activity fields already hold.
            ex.printStackTrace();
        }
		return null;
	}
	
	/**
	 * Views are updated in order: the background is built first, then the mask is placed and
	 * filled with the photo, then the frame is drawn on top.
	 */
	protected void applyFrameAssets(final Void void1) {
		this.activity.backgroundView.setImageBitmap(this.activity.createBackgroundBitmap());
        this.activity.maskView.setMask(this.activity.maskBitmap);
        this.activity.maskLayoutParams = new FrameLayout.LayoutParams(this.activity.maskBitmap.getWidth(), this.activity.maskBitmap.getHeight());
        // The offset is multiplied before dividing so integer division loses little. For example,
        // mask_x 100 on a 1080-wide screen gives 1080*100/720 = 150.
        this.activity.maskLayoutParams.leftMargin = this.activity.screenWidth * this.activity.frameInfo.mask_x / 720;
        this.activity.maskLayoutParams.topMargin = this.activity.screenHeight * this.activity.frameInfo.mask_y / 1280;
        this.activity.maskView.setLayoutParams(this.activity.maskLayoutParams);
        this.activity.maskView.setImageBitmap(this.activity.photoBitmap);
        this.activity.maskView.invalidate();
        this.activity.frameView.setImageBitmap(this.activity.frameBitmap);
        this.progressDialog.dismiss();
	}
	
	@Override
	protected Void doInBackground(final Void... array) {
		return this.loadFrameAssets(array);
	}
	
	@Override
	protected void onPostExecute(final Void o) {
		
		this.applyFrameAssets(o);
	}
	
	@SuppressLint({ "NewApi" })
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
	}
}
