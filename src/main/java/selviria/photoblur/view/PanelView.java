/*
 * An adapter that makes a new ImageView for each position and shows the bitmap at folder/name
 * fitted inside the view. The item is the name, and its id is the position.
 */
package selviria.photoblur.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import selviria.photoblur.dslrcamera.MyBlurActivity;

/**
 * The thumbnails of one asset folder, one picture per name, for a list of masks or frames.
 */
public class PanelView extends BaseAdapter {
	private final Context context;
	private final ArrayList<String> names;
	private final String folder;

	public PanelView(Context context, ArrayList<String> names, String folder) {
		this.context = context;
		// The list is kept as given, so its size is the item count.
		this.names = names;
		this.folder = folder;
	}

	public int getCount() { return names.size(); }
	public Object getItem(int position) { return names.get(position); }
	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call decodes the bitmap again.
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setImageBitmap(MyBlurActivity.loadAssetBitmap(context, folder + "/" + names.get(position)));
		return view;
	}
}
