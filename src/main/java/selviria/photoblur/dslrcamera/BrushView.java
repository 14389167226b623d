package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The top layer of the brush editor. Each finger stroke clears its own copy of the image along
 * the path, so the layer below shows through there. Strokes are kept for undo and redo.
 */
public class BrushView extends ImageView {
	/**
	 * editing: a mode that draws is open (a new BrushView is made only then). zoomMode: touches
	 * zoom instead. drawEnabled: a stroke is in progress; a touch that starts while editing and
	 * not zooming turns it on, lifting the finger turns it off.
	 */
	boolean editing = true, zoomMode, drawEnabled;
	private int brushSize = AppState.brushSize;
	private Bitmap original;
	private Bitmap drawn;
	private Canvas drawnCanvas;
	private PaintedPath stroke;
	private final ArrayList<PaintedPath> paths = new ArrayList<PaintedPath>();
	private final ArrayList<PaintedPath> undone = new ArrayList<PaintedPath>();

	/** Sized to the picture as shown, like the layer below, in the frame that wraps them. */
	public BrushView(Context context) {
		super(context);
		setAdjustViewBounds(true);
	}

	/** Shows a copy of the bitmap, which the strokes clear; the bitmap itself stays as it is. */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		original = bitmap;
		paths.clear();
		undone.clear();
		redraw();
	}

	public void setBrushSize(int size) {
		brushSize = size;
	}

	public void undo() {
		if (!paths.isEmpty()) {
			undone.add(paths.remove(paths.size() - 1));
			redraw();
		}
	}

	public void redo() {
		if (!undone.isEmpty()) {
			paths.add(undone.remove(undone.size() - 1));
			redraw();
		}
	}

	/** Starts again from the original and clears every kept stroke. */
	private void redraw() {
		drawn = original.copy(Bitmap.Config.ARGB_8888, true);
		drawnCanvas = new Canvas(drawn);
		for (PaintedPath p : paths) {
			drawnCanvas.drawPath(p.path, p.paint);
		}
		super.setImageBitmap(drawn);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Paths are kept in bitmap pixels, so the image's scale on screen does not matter.
		Matrix toBitmap = new Matrix();
		getImageMatrix().invert(toBitmap);
		float[] point = { event.getX(), event.getY() };
		toBitmap.mapPoints(point);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			drawEnabled = editing && !zoomMode;
			if (!drawEnabled) {
				return false;
			}
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(toBitmap.mapRadius(brushSize));
			stroke = new PaintedPath(new Path(), paint);
			stroke.path.moveTo(point[0], point[1]);
			// a tap alone leaves a round spot
			stroke.path.lineTo(point[0], point[1]);
			paths.add(stroke);
			undone.clear();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!drawEnabled) {
				return false;
			}
			stroke.path.lineTo(point[0], point[1]);
			break;
		default:
			drawEnabled = false;
			return true;
		}
		drawnCanvas.drawPath(stroke.path, stroke.paint);
		invalidate();
		return true;
	}
}
