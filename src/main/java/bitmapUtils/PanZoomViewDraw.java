package bitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pans and pinch-zooms one bitmap, then clips it with a mask. The offset is applied twice per
 * draw, once by the canvas translation and once as the drawBitmap position. So the bitmap origin
 * lands at 2 × offset × scaleFactor on screen, and the halving and doubling below follow from
 * this.
 */
public class PanZoomViewDraw extends View  {
    public static final String TAG = PanZoomViewDraw.class.getName();
    float canvasHeight, canvasWidth;

    private ScaleGestureDetector scaleDetector;

    private float lastTouchX;
    private float lastTouchY;
    private float viewHeight;
    private float viewWidth;

    private int activePointerId = -1;

    private Bitmap bitmap;

    float scaleFactor = 1.f;
    private float offsetX;
    private float offsetY;
    private float minScaleFactor;
    private boolean fitPending = true;

    private boolean panEnabled = true;
    private boolean zoomEnabled = true;

    Bitmap mask = null;

    /**
     * Constructor for Pinch/Pan Zoom class
     * @param context the context
     */
    public PanZoomViewDraw(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor for Pinch/Pan Zoom class, called by xml layout inflater
     * @param context the context
     * @param attrs attribute set from XML
     */
    public PanZoomViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor for Pinch/Pan Zoom class, called by xml layout inflater
     * @param context the context
     * @param attrs attribute set from XML
     * @param defStyleAttr default style attribute
     */
    public PanZoomViewDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize
     */
    private void init() {
        scaleDetector = new ScaleGestureDetector( getContext(), new ScaleListener(this));
        // A software layer gives the view its own buffer, so the DST_IN mask cuts only into this
        // view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Crop the visible part of the bitmap, scaled to the output size when both sizes are positive.
     */
    public Bitmap captureScaled(int outputWidth, int outputHeight) {
        // The cast drops the fraction before the sign flip and doubling, so offsetX -10.7 gives
        // origX 20. onDraw clamps offsets to at most 0, so the origin is never negative.
        int origX = (int)offsetX * -1 * 2;
        int origY = (int)offsetY * -1 * 2;
        // Visible span in bitmap pixels: a 1000 px view at scaleFactor 2 shows 500. A bitmap must
        // be set before calling this.
        int width = (int)(viewWidth  / scaleFactor);
        int height = (int)(viewHeight / scaleFactor);

        Log.e(TAG, "origX: " + origX + " origY: " + origY + " width: " + width + " height: " + height
                + " outputWidth: " + outputWidth + " outputHeight: " + outputHeight
                + "getLayoutParams().width: " + getLayoutParams().width
                + " getLayoutParams().height: " + getLayoutParams().height);

        Bitmap dest = Bitmap.createBitmap(bitmap, origX, origY, width, height);
        // getCroppedBitmap passes 0, 0 to keep the crop at bitmap resolution.
        if (outputWidth > 0 && outputHeight > 0)
            dest = Bitmap.createScaledBitmap(dest, outputWidth, outputHeight, true);

        return dest;
    }

    /**
     * Reset the zoom factor
     */
    public void resetScale() {
        scaleFactor = 1.f;
    }

    /**
     * Reset the pan to origin.
     */
    public void resetOffset() {
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Get the bitmap.
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return getImageBitmap();
    }

    /**
     * Get the cropped bitmap.
     * @return the crop
     */
    public Bitmap getCroppedBitmap() {
        return captureScaled(0, 0);
    }

    /**
     * Get the Bitmap drawable.
     * @return the drawable
     */
    public BitmapDrawable getDrawable() {
        return getImageDrawable();
    }

    /**
     * Get the current bitmap.
     * @return the current image
     */
    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * Get the current image as a drawable
     * @return the bitmap as a drawable
     */
    public BitmapDrawable getImageDrawable() {
        return new BitmapDrawable(getContext().getResources(), bitmap);
    }

    /**
     * Draw the panned and zoomed bitmap, masked by the mask bitmap
     * @param canvas the canvas
     */
    @Override
    public void onDraw(final Canvas canvas) {
        if (bitmap == null) {
            Log.w(TAG, "nothing to draw - bitmap is null");
            super.onDraw(canvas);
            return;
        }

        if (fitPending && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            // Cover fit: a view of 1000×800 and a bitmap of 2000×1000 give max(0.5, 0.8) = 0.8, so
            // the bitmap fills both directions. The fit is done here because the view size only
            // arrives through onSizeChanged.
            minScaleFactor = ( Math.max(viewWidth / (float)bitmap.getWidth(), viewHeight / (float)bitmap.getHeight()) );
            Log.d(TAG, "minScaleFactor: " + minScaleFactor);
            scaleFactor = minScaleFactor;
            offsetX = offsetY = 0;
            fitPending = false;
        }
        // Zooming out never goes below the fitted scale.
        scaleFactor = Math.max(scaleFactor, minScaleFactor);
        canvasHeight=canvas.getHeight();
        canvasWidth=canvas.getWidth();

        canvas.save();

        // Because the offset counts double, a view 1000 wide, a bitmap 2000 wide and scale 1 give
        // minX -500. The bitmap origin then ranges from -1000 to 0, so no bitmap edge enters the
        // view.
        int minX = (int)(( (viewWidth / scaleFactor) - bitmap.getWidth() ) / 2f);
        int maxX = 0;
        int minY = (int)(( (viewHeight / scaleFactor ) - bitmap.getHeight() ) / 2f);
        int maxY = 0;

        Log.d(TAG, "minX: " + minX + " maxX: " + maxX + " minY: " + minY + " maxY: " + maxY);

        if (offsetX > maxX)
            offsetX = maxX;
        if (offsetX < minX)
            offsetX = minX;

        if (offsetY > maxY)
            offsetY = maxY;
        if (offsetY < minY)
            offsetY = minY;

        canvas.scale(scaleFactor, scaleFactor);
        canvas.translate(offsetX, offsetY);
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, offsetX, offsetY, null);
        canvas.restore();

        // Drawn after restore, so the mask stays fixed at the view's top-left in view pixels.
        // DST_IN keeps the image only where the mask has alpha. A mask must be set before any
        // bitmap is shown.
        Paint maskedPaint = new Paint();

        maskedPaint.setFilterBitmap(false);
        maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskedPaint.setAntiAlias(true);
        canvas.drawBitmap(mask, 0, 0, maskedPaint);
        maskedPaint.setXfermode(null);

    }

    /**
     * Get the base width and height
     * @param w current width
     * @param h current height
     * @param oldw previous width
     * @param oldh previous height
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
         viewHeight  = h;
         viewWidth  = w;
    }

    /**
     * Handle touch..
     * @param ev the touch event
     * @return always true
     */
    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (zoomEnabled)
            scaleDetector.onTouchEvent(ev);

        if (! panEnabled)
            return true;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                lastTouchX = x;
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                // Panning pauses during a pinch, but the last position still updates so the image
                // does not jump afterwards.
                if (!scaleDetector.isInProgress()) {
                    final float dx = x - lastTouchX;
                    final float dy = y - lastTouchY;
                    // At scaleFactor 2, a 40 px drag adds 10 to the offset, which moves the image
                    // 2 × 10 × 2 = 40 px, so it stays under the finger.
                    final float adjustX = dx / (scaleFactor * 2.f);
                    final float adjustY = dy / (scaleFactor * 2.f);
                    this.offsetX += adjustX;
                    this.offsetY += adjustY;

                    Log.v(TAG, "moving by " + adjustX + "," + adjustY + " mScaleFactor: " + scaleFactor);
                    invalidate();
                }

                lastTouchX = x;
                lastTouchY = y;

                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // If the tracked finger lifts, tracking moves to pointer index 0, or to index 1 if
                // index 0 lifted. The last position resets to that pointer to avoid a jump.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }

                break;
            }
        }

        return true;
    }

    /**
     * Set the current image
     * @param bmp the bitmap
     */
    public void setBitmap(final Bitmap bmp) {
        setImageBitmap(bmp);
    }

    /**
     * Set the current image
     * @param bmp the bitmap to set
     */
    public void setImageBitmap(final Bitmap bmp) {
        // fitPending makes the next draw recompute the cover fit for this bitmap.
        bitmap = bmp;
        resetScale();
        resetOffset();
        fitPending = true;
        invalidate();
    }

    /**
     * Set the current image
     * @param drawable the drawable containing the bitmap
     */
    public void setImageDrawable(final Drawable drawable) {
        // Any drawable other than BitmapDrawable throws ClassCastException.
        BitmapDrawable bmpDrawable = (BitmapDrawable)drawable;
        setImageBitmap(bmpDrawable.getBitmap());
    }

    public void setMask(Bitmap maskBmp) {
        mask = maskBmp;
    }

    /**
     * enable/disable panning
     * @param enable true to enable
     */
    public void setPanEnabled(boolean enable) {
        panEnabled = enable;
    }

    /**
     * enable/disable zooming
     * @param enabled true to enable
     */
    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }


}
