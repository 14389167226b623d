package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the picture sharp and shrunk, framed by the view's (blurred) background.
 */
public class PaddingView extends View {
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	Bitmap image;
	int progress;

	public PaddingView(Context context) {
		super(context);
	}

	/** The bitmap is scaled to the view's width and height. */
	public void setImage(Bitmap bitmap, int width, int height) {
		image = Bitmap.createScaledBitmap(bitmap, width, height, true);
		invalidate();
	}

	/** Progress 0 to 100 takes the border from none to a quarter of the shorter side. */
	public void setPadding(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null) {
			int w = image.getWidth(), h = image.getHeight();
			int border = Math.min(w, h) * progress / 400;
			canvas.drawBitmap(image, null, new Rect(border, border, w - border, h - border), paint);
		}
	}
}
