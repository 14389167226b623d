/*
 * Turns drag gestures into the view's verticalDrag value; it does not redraw the view itself.
 */
package selviria.photoblur.dslrcamera;

import selviria.gesture.DragGestureDetector;
import selviria.gesture.DragGestureListener;

class VerticalDragListener extends DragGestureListener {
    final ImageViewTouch view;

    VerticalDragListener(ImageViewTouch view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onDrag(DragGestureDetector detector) {
        // Subtracted, so a drag delta of 15 lowers verticalDrag by 15 and a negative delta raises
        // it.
        view.verticalDrag -= detector.getDragDelta();
        return true;
    }
}
