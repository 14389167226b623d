package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

import java.io.File;
import java.io.IOException;

/**
 * The result screen: shows the editor's export from AppState.imageBytes. The seek bar sets the
 * blur of the whole picture, the size of a sharp circle or the width of a blurred border,
 * whichever mode is selected. Save writes what is shown into the save folder.
 */
public class MyShowImageActivity extends Activity implements
		View.OnClickListener {
	static int blurProgress, circleProgress, paddingProgress;
	ProgressDialog loadingDialog;
	Bitmap sourceBitmap;
	ImageView imageView;
	boolean isBlurSelected, isCircleSelected, isPaddingSelected;
	CircleView circleView;
	PaddingView paddingView;
	int viewWidth, viewHeight;
	File savedImage;
	FrameLayout imageFrame;
	SeekBar seekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_show_image);
		imageFrame = (FrameLayout) findViewById(R.id.imageFrame);
		imageView = (ImageView) findViewById(R.id.imageView);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this));
		findViewById(R.id.btn_blur).setOnClickListener(this);
		findViewById(R.id.btn_circle).setOnClickListener(this);
		findViewById(R.id.btn_padding).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		// Both views lie over imageView at its top left corner; ShowImageLayoutRunnable sizes them.
		circleView = new CircleView(this);
		paddingView = new PaddingView(this);
		circleView.setVisibility(View.GONE);
		paddingView.setVisibility(View.GONE);
		imageFrame.addView(circleView);
		imageFrame.addView(paddingView);
		isBlurSelected = true;
		loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		loadingDialog.setMessage("Please Wait...");
		loadingDialog.show();
		// Posted on imageView, so it runs once the screen has been laid out.
		imageView.post(new DismissDialogRunnable(this));
	}

	/**
	 * Decodes the export and shows it. The circle and padding views are sized once imageView has
	 * been laid out again around the picture.
	 */
	void setupImage() {
		sourceBitmap = BitmapFactory.decodeByteArray(AppState.imageBytes, 0, AppState.imageBytes.length);
		imageView.setImageBitmap(sourceBitmap);
		BitmapDrawable background = new BitmapDrawable(getResources(), applyBlur(sourceBitmap, 50));
		imageView.post(new ShowImageLayoutRunnable(this, background));
	}

	/**
	 * Progress 0 to 100 gives a blur size of 0 to 20. A new GPUImage each call, since blur tasks
	 * run in parallel.
	 */
	Bitmap applyBlur(Bitmap bitmap, int progress) {
		GPUImage gpuImage = new GPUImage(getApplicationContext());
		GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
		gpuImage.setFilter(blurFilter);
		blurFilter.setBlurSize(progress / 5.0f);
		return gpuImage.getBitmapWithFilterApplied(bitmap);
	}

	/**
	 * Draws imageFrame, which holds the picture and the view shown over it, into a JPEG file named by
	 * the time. savedImage stays as it was when writing fails.
	 */
	void saveImage() {
		Bitmap bitmap = Bitmap.createBitmap(imageFrame.getWidth(), imageFrame.getHeight(), Bitmap.Config.ARGB_8888);
		imageFrame.draw(new Canvas(bitmap));
		File folder = AppState.getSaveFolder();
		folder.mkdirs();
		File file = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
		try {
			ImageUtils.saveJpeg(bitmap, file);
			savedImage = file;
		} catch (IOException e) {
		}
	}

	void notifyImageSaved(File file) {
		MediaScannerConnection.scanFile(this, new String[] { file.getPath() }, null, null);
	}

	/**
	 * A mode button selects only its own mode and shows its view; blur shows imageView alone.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_blur:
		case R.id.btn_circle:
		case R.id.btn_padding:
			isBlurSelected = v.getId() == R.id.btn_blur;
			isCircleSelected = v.getId() == R.id.btn_circle;
			isPaddingSelected = v.getId() == R.id.btn_padding;
			circleView.setVisibility(isCircleSelected ? View.VISIBLE : View.GONE);
			paddingView.setVisibility(isPaddingSelected ? View.VISIBLE : View.GONE);
			break;
		case R.id.btn_save:
			new SaveShowImageTask(this).execute();
			break;
		}
	}
}
