/*
 * Makes one child for each adapter item the first time it is laid out, then shifts the whole row
 * left by scrollPosition. A GestureDetector turns drags into changes of scrollPosition and taps
 * into item clicks. Each scroll step requests a new layout, which clamps the offset.
 */
package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views side by side, each a square as high as the row; a finger scrolls it
 * sideways and a tap on a view clicks its item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private int scrollPosition;
	private final GestureDetector gestureDetector;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector see the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the old x minus the new x, so a drag to the left raises
				// scrollPosition.
				scrollPosition += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// The child's index is used as the adapter position, because children are
					// added in adapter order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
					}
				}
				return true;
			}
		});
	}

	public ListAdapter getAdapter() { return adapter; }

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		scrollPosition = 0;
		// With no children left, the next layout builds new ones from the new adapter.
		removeAllViewsInLayout();
		requestLayout();
	}

	public View getSelectedView() { return null; }
	public void setSelection(int position) { }

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		if (getChildCount() == 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
			}
		}
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is forced to a square with the row's height as its side.
			child.measure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			width += child.getMeasuredWidth();
		}
		// For example, 10 items of 100 px in a 400 px row allow offsets from 0 to 600. If the row
		// is wider than all of its items, the outer max keeps the offset at 0.
		scrollPosition = Math.max(0, Math.min(scrollPosition, width - (right - left)));
		int x = -scrollPosition;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
