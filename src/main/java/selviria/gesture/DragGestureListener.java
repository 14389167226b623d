package selviria.gesture;

public class DragGestureListener {
	public boolean onDrag(DragGestureDetector detector) {
		return false;
	}
}
