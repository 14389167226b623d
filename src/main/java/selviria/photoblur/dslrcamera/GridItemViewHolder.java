/*
 * Keeps one grid cell's title and image views so ThumbnailGridAdapter can fetch them from the
 * cell's tag instead of searching the layout again.
 */
package selviria.photoblur.dslrcamera;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemViewHolder {
	final ThumbnailGridAdapter adapter;

	ImageView image;

	TextView title;

	GridItemViewHolder(ThumbnailGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
