package selviria.gesture;

/**
 * Told by a DragGestureDetector each time two fingers move up or down together.
 */
public class DragGestureListener {
	public boolean onDrag(DragGestureDetector detector) {
		return false;
	}
}
