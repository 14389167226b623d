package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Shows the picture sharp inside a centred circle over the view's (blurred) background.
 */
public class CircleView extends View {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap image;
	int progress;

	public CircleView(Context context) {
		super(context);
	}

	/** The bitmap is scaled to the view's width and height. */
	public void setImage(Bitmap bitmap, int width, int height) {
		image = Bitmap.createScaledBitmap(bitmap, width, height, true);
		paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		invalidate();
	}

	/** Progress 0 to 100 takes the radius from a quarter to three quarters of the shorter side. */
	public void setCircle(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null) {
			float radius = Math.min(image.getWidth(), image.getHeight()) * (50 + progress) / 200f;
			canvas.drawCircle(image.getWidth() / 2f, image.getHeight() / 2f, radius, paint);
		}
	}
}
