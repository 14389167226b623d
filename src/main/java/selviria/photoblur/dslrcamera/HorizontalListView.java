package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListAdapter getAdapter() { return adapter; }
	public void setAdapter(ListAdapter adapter) { this.adapter = adapter; }
	public View getSelectedView() { return null; }
	public void setSelection(int position) { }
}
