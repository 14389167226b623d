/*
 * Opens the tapped thumbnail in the single-image activity and closes the gallery activity.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageGridClickListener implements AdapterView.OnItemClickListener {
	final LoadSavedImagesTask task;

	ImageGridClickListener(final LoadSavedImagesTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView,
			final View view, final int position, final long n) {
		final Intent intent = new Intent(this.task.activity
				.getApplicationContext(), Image_Activity.class);
		// A new adapter over a fresh path list maps the grid position to a file path. This only
		// matches the grid if the list is in the same order as the one the grid was built from.
		final ThumbnailGridAdapter thumbnailGridAdapter = new ThumbnailGridAdapter(
				this.task.activity.getApplicationContext(),
				this.task.activity.getImagePaths());
		intent.putExtra("imageID", thumbnailGridAdapter.getPath(position));
		this.task.activity.startActivity(intent);

		// Finishing removes the gallery from the back stack, so going back from the opened image
		// does not return here.
		this.task.activity.finish();
	}
}
