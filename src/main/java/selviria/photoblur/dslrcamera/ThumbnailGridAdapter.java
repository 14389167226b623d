/*
 * Adapter that shows a grid of images from a list of file paths, with a square thumbnail in each
 * cell. Cells are inflated once and then reused: the GridItemViewHolder kept in a cell's tag gives
 * back its views. getItem returns the path at a position and getItemId returns the position
 * itself.
 */
package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ThumbnailGridAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater inflater;
	ArrayList<String> items = new ArrayList<String>();
	/**
	 * Edge length in pixels of every thumbnail; extractThumbnail scales and center-crops to 128 by
	 * 128.
	 */
	private final int THUMB_SIZE = 128;

	public ThumbnailGridAdapter(Context context, ArrayList<String> items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;
	}

	public String getPath(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder holder = null;
		// A new cell gets a holder stored in its tag; a recycled cell returns the one set when it
		// was first inflated.
		if (convertView == null) {
			holder = new GridItemViewHolder(this);
			convertView = inflater.inflate(R.layout.custom_gallery_grid, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.grid_item);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (GridItemViewHolder) convertView.getTag();
		}

		// The full image is decoded again on every getView call, including for recycled cells,
		// because no thumbnail is cached.
		Bitmap out = BitmapFactory.decodeFile(items.get(position));
		try {
			out = ThumbnailUtils.extractThumbnail(out, THUMB_SIZE, THUMB_SIZE);
			holder.image.setImageBitmap(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
