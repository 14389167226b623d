package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import selviria.gesture.DragGestureDetector;
import selviria.gesture.MoveGestureDetector;

/**
 * Shows the base image (setUiImage) only where the mask is opaque, and the frame on top. Mask and
 * frame are fitted into the base image, then moved by offsetX/offsetY and scaled by scale about
 * the base's centre: fingers pan and pinch them. A two-finger drag up or down adds up in
 * verticalDrag, which the drawing does not use. Without a mask the whole base shows.
 */
public class ImageViewTouch extends View {
	float offsetX, offsetY, scale = 1f, verticalDrag;
	private Bitmap uiImage, maskImage, frameImage;
	private final Paint basePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final MoveGestureDetector moveDetector;
	private final DragGestureDetector dragDetector;
	private final ScaleGestureDetector scaleDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		basePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		moveDetector = new MoveGestureDetector(context, new TouchPanListener(this));
		dragDetector = new DragGestureDetector(context, new VerticalDragListener(this));
		scaleDetector = new ScaleGestureDetector(context, new ZoomGestureListener(this));
	}

	public void setUiImage(Bitmap bitmap) {
		uiImage = bitmap;
		invalidate();
	}

	/** Takes a new size from the layout params. */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** Puts mask and frame back to the middle at their fitted size. */
	public void reset() {
		offsetX = offsetY = verticalDrag = 0;
		scale = 1f;
		invalidate();
	}

	public void setFrameImage(Bitmap bitmap) {
		frameImage = bitmap;
		invalidate();
	}

	public void setMaskImage(Bitmap bitmap) {
		maskImage = bitmap;
		invalidate();
	}

	/**
	 * Where a bitmap of w x h lies when fitted into the box, centred; unless enlarge, at most its
	 * own size.
	 */
	private static RectF fit(float w, float h, RectF box, boolean enlarge) {
		float s = Math.min(box.width() / w, box.height() / h);
		if (!enlarge) {
			s = Math.min(s, 1f);
		}
		return new RectF(box.centerX() - w * s / 2, box.centerY() - h * s / 2, box.centerX() + w * s / 2,
				box.centerY() + h * s / 2);
	}

	/** Draws mask or frame fitted into the base, moved and scaled as the fingers placed it. */
	private void drawPlaced(Canvas canvas, Bitmap bitmap, RectF base) {
		canvas.save();
		canvas.translate(offsetX, offsetY);
		canvas.scale(scale, scale, base.centerX(), base.centerY());
		canvas.drawBitmap(bitmap, null, fit(bitmap.getWidth(), bitmap.getHeight(), base, true), paint);
		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (uiImage == null) {
			return;
		}
		// The base lies as in an ImageView with scale type centerInside, like the layer below.
		RectF base = fit(uiImage.getWidth(), uiImage.getHeight(), new RectF(0, 0, getWidth(), getHeight()), false);
		canvas.clipRect(base);
		int layer = canvas.saveLayer(base, null);
		if (maskImage != null) {
			drawPlaced(canvas, maskImage, base);
		}
		// Drawn onto the mask, the base keeps only the mask's opaque parts.
		canvas.drawBitmap(uiImage, null, base, maskImage != null ? basePaint : paint);
		canvas.restoreToCount(layer);
		if (frameImage != null) {
			drawPlaced(canvas, frameImage, base);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		dragDetector.onTouchEvent(event);
		moveDetector.onTouchEvent(event);
		return true;
	}
}
