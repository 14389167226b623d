package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public class MyShowImageActivity extends Activity {
	static int blurProgress, circleProgress, paddingProgress;
	ProgressDialog loadingDialog;
	Bitmap sourceBitmap;
	ImageView imageView;
	boolean isBlurSelected, isCircleSelected, isPaddingSelected;
	CircleView circleView;
	PaddingView paddingView;
	int viewWidth, viewHeight;
	File savedImage;

	void setupImage() {
	}

	Bitmap applyBlur(Bitmap bitmap, int progress) {
		return null;
	}

	void saveImage() {
	}

	void notifyImageSaved(File file) {
	}
}
