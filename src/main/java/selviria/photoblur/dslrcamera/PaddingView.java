package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class PaddingView extends View {
	public PaddingView(Context context) {
		super(context);
	}

	public void setImage(Bitmap bitmap, int width, int height) {
	}

	public void setPadding(int progress) {
	}
}
