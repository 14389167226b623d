package selviria.gesture;

import android.graphics.PointF;

public class MoveGestureDetector {
	public PointF getMoveDelta() {
		return new PointF();
	}
}
