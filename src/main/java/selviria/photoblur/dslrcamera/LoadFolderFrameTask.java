/*
 * Loads a downloaded picture-in-picture frame from a folder in the background and shows it on the
 * UI thread. The folder holds pip_frame.png, an_layout.json and pip_mask.png. The JSON is parsed
 * with Gson to get the mask position. When the JSON gives no layout, the first bundled MaskFrames
 * entry is used. The frame and mask are scaled as for the bundled frames: the frame to full
 * screen, and the mask relative to a 720x1280 layout.
 */
package selviria.photoblur.dslrcamera;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import app.mask.FrameHolder;
import app.mask.MaskFrames;

class LoadFolderFrameTask extends AsyncTask<Void, Void, Void> {
	Point point;
	ProgressDialog progressDialog;
	final PIP_photo_Activity activity;
	private final String folderPath;

	LoadFolderFrameTask(final PIP_photo_Activity activity, final String f) {
		this.point = new Point();
		this.activity = activity;
		this.folderPath = f;
	}

	protected Void loadFrameFromFolder(final Void... arrays) {
		try {
			Log.d("main", "pos: " + this.activity.framePosition);
			String framePath = folderPath + "/pip_frame.png";
			String jsonPath = folderPath + "/an_layout.json";
			String maskPath = folderPath + "/pip_mask.png";
			// If the frame file cannot be decoded, scaling throws. The outer catch then skips
			// every later step, so the mask and layout fields keep their earlier values.
			activity.frameBitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeFile(framePath), activity.screenWidth,
					activity.screenHeight, false);
			try {
			 	String json = activity.readTextFile(jsonPath);
			 	FrameHolder fh = new Gson().fromJson(json,
							FrameHolder.class);
			 	// Only the frame_0 entry of the parsed holder is used.
			 	activity.frameInfo = fh.frame_0;
				
	        	    // fall back to the first bundled frame layout
	        	    if(activity.frameInfo == null) {
	        	    	 MaskFrames mf = new MaskFrames();
	        		 activity.frameInfo = mf.frames.get(0);
	        	    }
			}catch(Exception e){
           	 // On a parse or read failure, the bundled fallback is used only if no layout is set
           	 // yet. A layout left from an earlier frame is kept.
           	 if(activity.frameInfo==null){
           	 MaskFrames mf = new MaskFrames();
	        	 activity.frameInfo =  mf.frames.get(0);
	     	}
           }
			// The decoded mask is stored before scaling, so a failed decode leaves null in
			// maskBitmap for the UI step to check.
			activity.maskBitmap = BitmapFactory.decodeFile(maskPath);
			// For example, a 400x300 mask on a 1080x1920 screen becomes 1080*400/720 by
			// 1920*300/1280, which is 600x450.
			activity.maskBitmap = Bitmap.createScaledBitmap(activity.maskBitmap, activity.screenWidth
					* activity.maskBitmap.getWidth() / 720, activity.screenHeight * activity.maskBitmap.getHeight()
					/ 1280, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the UI thread in the same order as the bundled-frame path. A folder whose mask could
	 * not be loaded leaves the frame that is shown.
	 */
	protected void applyFrameFromFolder(final Void void1) {
		if (activity.maskBitmap == null || activity.frameInfo == null) {
			progressDialog.dismiss();
			return;
		}
		// After the guard passes, the views are updated in the same order as the bundled path:
		// background, mask placement and photo, then frame on top.
		activity.backgroundView.setImageBitmap(activity.createBackgroundBitmap());
		activity.maskView.setMask(activity.maskBitmap);
		activity.maskLayoutParams = new FrameLayout.LayoutParams(
				activity.maskBitmap.getWidth(), activity.maskBitmap.getHeight());
		activity.maskLayoutParams.leftMargin = activity.screenWidth * activity.frameInfo.mask_x
				/ 720;
		activity.maskLayoutParams.topMargin = activity.screenHeight * activity.frameInfo.mask_y
				/ 1280;
		activity.maskView
				.setLayoutParams(activity.maskLayoutParams);
		activity.maskView.setImageBitmap(activity.photoBitmap);
		activity.maskView.invalidate();
		activity.frameView.setImageBitmap(activity.frameBitmap);
		progressDialog.dismiss();
	}

	@Override
	protected Void doInBackground(final Void... array) {
		return this.loadFrameFromFolder(array);
	}

	@Override
	protected void onPostExecute(final Void o) {
		this.applyFrameFromFolder(o);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
	}
}
