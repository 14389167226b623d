package selviria.gesture;

public class DragGestureDetector {
	public float getDragDelta() {
		return 0;
	}
}
