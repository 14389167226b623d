package selviria.gesture;

public class MoveGestureListener {
	public boolean onMove(MoveGestureDetector detector) {
		return false;
	}
}
