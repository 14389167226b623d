package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class CircleView extends View {
	public CircleView(Context context) {
		super(context);
	}

	public void setImage(Bitmap bitmap, int width, int height) {
	}

	public void setCircle(int progress) {
	}
}
