package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class ImageViewTouch extends View {
	float offsetX, offsetY, scale = 1f, verticalDrag;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUiImage(Bitmap bitmap) {
	}

	public void refresh() {
	}

	public void reset() {
	}

	public void setFrameImage(Bitmap bitmap) {
	}

	public void setMaskImage(Bitmap bitmap) {
	}
}
