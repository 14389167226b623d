package bitmapUtils;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a PanZoomViewDraw: multiplies its scale by each gesture step; onDraw keeps it at
 * or above the fitted scale.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PanZoomViewDraw view;

    ScaleListener(PanZoomViewDraw view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleFactor *= detector.getScaleFactor();
        view.invalidate();
        return true;
    }
}
