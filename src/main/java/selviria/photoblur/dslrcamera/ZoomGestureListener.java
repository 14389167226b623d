package selviria.photoblur.dslrcamera;

import android.view.ScaleGestureDetector;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ImageViewTouch view;

    ZoomGestureListener(ImageViewTouch view) {
        super();
        this.view = view;
    }

    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        ImageViewTouch imageViewTouch = view;
        // The scale is multiplied by each gesture step, then clamped to the range 0.1 to 20.
        imageViewTouch.scale *= scaleGestureDetector.getScaleFactor();
        ImageViewTouch imageViewTouch1 = view;
        imageViewTouch = view;
        // For example, 15 × 1.5 = 22.5 is stored as 20.
        imageViewTouch1.scale = Math.max(0.1F, Math.min(imageViewTouch.scale, 20F));
        view.invalidate();
        return true;
    }
}
