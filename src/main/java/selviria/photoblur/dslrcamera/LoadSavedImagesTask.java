/*
 * Lists the saved image paths in the background and, on the UI thread, fills the grid with
 * thumbnails and wires taps to open an image.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

class LoadSavedImagesTask extends AsyncTask<Void, Void, Bitmap> {
	ArrayList<String> imagePaths;
	final Save_Images_ShowActivity activity;

	LoadSavedImagesTask(final Save_Images_ShowActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the paths in a field because the Bitmap result is always null and is not used.
	 */
	protected Bitmap loadImagePaths(final Void... arrays) {
		this.imagePaths = this.activity.getImagePaths();
		return null;
	}

	protected void showImageGrid(final Bitmap bitmap) {
		// A null or empty list leaves the grid with no adapter or click listener.
		if (this.imagePaths != null && this.imagePaths.size() > 0) {
			final GridView gridView = (GridView) this.activity
					.findViewById(R.id.gridView1);
			gridView.setAdapter(new ThumbnailGridAdapter(
					this.activity, this.imagePaths));
			// The listener gets this task so it can reach the activity when a thumbnail is tapped.
			gridView.setOnItemClickListener(
					new ImageGridClickListener(this));
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Bitmap doInBackground(final Void... array) {
		return this.loadImagePaths(array);
	}

	@Override
	protected void onPostExecute(final Bitmap o) {
		this.showImageGrid(o);
	}
}
