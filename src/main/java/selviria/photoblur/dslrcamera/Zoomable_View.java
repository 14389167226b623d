package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * While zoomEnabled and the activity's brush is in zoom mode (a tool makes a new brush, which
 * draws), takes every touch from its child and zooms the child with two fingers, about the point
 * between them, between its own size and four times that.
 */
public class Zoomable_View extends FrameLayout {
	boolean zoomEnabled;
	private float zoom = 1f;
	private final ScaleGestureDetector scaleDetector;

	public Zoomable_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 4f));
				View child = getChildAt(0);
				child.setPivotX(detector.getFocusX() - child.getLeft());
				child.setPivotY(detector.getFocusY() - child.getTop());
				child.setScaleX(zoom);
				child.setScaleY(zoom);
				return true;
			}
		});
	}

	private boolean zooming() {
		return zoomEnabled && ((MyBlurActivity) getContext()).brushView.zoomMode;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return zooming();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return zooming() && scaleDetector.onTouchEvent(event);
	}
}
