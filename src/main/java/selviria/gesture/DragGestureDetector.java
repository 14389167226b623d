package selviria.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far two fingers moved up or down together since the last event (the mean of
 * their y coordinates).
 */
public class DragGestureDetector {
	private final DragGestureListener listener;
	private float lastY;
	private float dragDelta;

	public DragGestureDetector(Context context, DragGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() != 2) {
			return false;
		}
		float y = (event.getY(0) + event.getY(1)) / 2;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			dragDelta = y - lastY;
			listener.onDrag(this);
		}
		lastY = y;
		return true;
	}

	public float getDragDelta() {
		return dragDelta;
	}
}
