/*
 * Zooms an ImageViewTouch by pinch, keeping its scale within 0.1 to 20 and redrawing.
 */
package selviria.photoblur.dslrcamera;

import android.view.ScaleGestureDetector;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ImageViewTouch view;

    ZoomGestureListener(ImageViewTouch view) {
        super();
        this.view = view;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        // Returning true below makes each factor relative to the previous event, so multiplying
        // builds up the total zoom.
        view.scale *= detector.getScaleFactor();
        // Clamped; scale 18 with factor 1.2 gives 21.6, which is cut to 20.
        view.scale = Math.max(0.1F, Math.min(view.scale, 20F));
        view.invalidate();
        return true;
    }
}
