/*
 * Pans an ImageViewTouch: each move gesture's delta is added to its offsetX and offsetY, and the
 * view is redrawn.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.PointF;

import selviria.gesture.MoveGestureDetector;
import selviria.gesture.MoveGestureListener;

class TouchPanListener extends MoveGestureListener {
    final ImageViewTouch view;

    TouchPanListener(ImageViewTouch view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        // The delta is movement since the previous move event, so summing deltas gives the total
        // pan.
        PointF delta = detector.getMoveDelta();
        view.offsetX += delta.x;
        view.offsetY += delta.y;
        view.invalidate();
        return true;
    }
}
