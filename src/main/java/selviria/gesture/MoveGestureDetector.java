package selviria.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the mean of all pointers) and reports how far it moved since the last
 * event. A pointer going down or up starts a new focus, so no jump is reported.
 */
public class MoveGestureDetector {
	private final MoveGestureListener listener;
	private final PointF focus = new PointF();
	private final PointF moveDelta = new PointF();

	public MoveGestureDetector(Context context, MoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int skipped = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0, y = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skipped) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		x /= count;
		y /= count;
		if (action == MotionEvent.ACTION_MOVE) {
			moveDelta.set(x - focus.x, y - focus.y);
			listener.onMove(this);
		}
		focus.set(x, y);
		return true;
	}

	public PointF getMoveDelta() {
		return moveDelta;
	}
}
