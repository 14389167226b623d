package selviria.gesture;

/**
 * Told by a MoveGestureDetector each time the fingers move.
 */
public class MoveGestureListener {
	public boolean onMove(MoveGestureDetector detector) {
		return false;
	}
}
