/*
 * Crop screen between the home screen and the editors. onCreate reads the mode and source tag,
 * loads a bitmap from either the gallery Uri or the camera temp file, and shows it in a
 * CropImageView. The crop aspect depends on the mode. Next stores the cropped bitmap in
 * AppState.sourceImage and opens the editor for that mode, while Skip passes the uncropped bitmap
 * to MyBlurActivity. Both then finish this screen through onBackPressed, which first shows the
 * interstitial ad if it has loaded.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MyCropActivity extends Activity implements View.OnClickListener {

	ImageButton backButton;
	ImageButton skipButton;
	ImageButton nextButton;
	CropImageView cropView;
	Uri sourceUri;
	Bitmap bitmap;
	int screenWidth;
	int screenHeight;
	
	Boolean fromMain = false;
	/**
	 * Defaults to "b" until onCreate reads the "isFromblur" extra.
	 */
	String blurType = "b";
	
	private InterstitialAd interstitialAd;

	/**
	 * Must run after blurType is set. "i" hides Skip and fixes a 640:960 ratio, "p" fixes a square
	 * 10:10 ratio, and any other mode crops freely.
	 */
	private void bindViews() {
		this.backButton = ((ImageButton) findViewById(R.id.btnback));
		this.nextButton = ((ImageButton) findViewById(R.id.btn_next));
		this.cropView = ((CropImageView) findViewById(R.id.cropImageView));
		this.skipButton = ((ImageButton) findViewById(R.id.btn_skip));
		if(blurType.equals("i")){
			this.skipButton.setVisibility(View.GONE);
			this.cropView.setFixedAspectRatio(true);
			this.cropView.setAspectRatio(640, 960);
		}
		else if(blurType.equals("p")){
			this.cropView.setFixedAspectRatio(true);
			this.cropView.setAspectRatio(10, 10);
		}
		else{
			this.cropView.setFixedAspectRatio(false);
		}
	}

	@Override
	public void onBackPressed() {
		// A failed ad setup leaves interstitialAd null. The resulting exception is caught, so
		// finish still runs.
		try {

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {

		}

		this.finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.btnback:
			onBackPressed();
			break;
		case R.id.btn_next:
			try {
				// The cropped image reaches the next screen only through AppState.sourceImage. A
				// mode that matches no branch, such as "c", opens MyBlurActivity.
				AppState.sourceImage = this.cropView.getCroppedImage();
				if (this.blurType.equals("b")) {
					Intent intent = new Intent(this, MyBlurActivity.class);
					this.startActivity(intent);
				} else if (this.blurType.equals("i")) {
					Intent intent = new Intent(this,
							ImageEffectsActivity.class);
					this.startActivity(intent);
				}
				else if(this.blurType.equals("p")){
					Intent intent = new Intent(this, PIP_photo_Activity.class);
					this.startActivity(intent);
				}
				else{
					Intent intent = new Intent(this, MyBlurActivity.class);
					this.startActivity(intent);
				}

				// Finishes this screen after the next one starts, so Back from the editor skips
				// the crop step.
				onBackPressed();
			} catch (Exception e) {
				onBackPressed();
			}
			break;
		case R.id.btn_skip:
			try {
				// Skip is only visible for modes other than "i", and it always sends the full,
				// uncropped bitmap to MyBlurActivity.
				AppState.sourceImage = this.bitmap;

				Intent intent = new Intent(this, MyBlurActivity.class);
				this.startActivity(intent);

				onBackPressed();
			} catch (Exception e) {
				onBackPressed();
			}
			break;
		
		}

	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_crop);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.fromMain = getIntent().getBooleanExtra("isFromMain", false);
		// Missing extras make extras.getString throw. In that case the mode falls back to
		// AppState.editMode and the source to "gallery".
		try {
			AppState.imageSource = getIntent().getStringExtra("camera");
			
			Bundle extras = getIntent().getExtras();
			
			this.blurType = extras.getString("isFromblur", "b");
			
		} catch (Exception e) {
			try {
				this.blurType = AppState.editMode;
			
			} catch (Exception ignored) {
			}
			AppState.imageSource = "gallery";
		}
		bindViews();
		DisplayMetrics displayMetrics = getApplicationContext()
				.getResources().getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;

		// Ad errors are ignored, so interstitialAd may stay null.
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
			this.interstitialAd = new InterstitialAd(
					this);
			this.interstitialAd.setAdUnitId(getString(R.string.dslr_full));

			AdRequest interstitialRequest = new AdRequest.Builder()
					.build();
			this.interstitialAd.loadAd(interstitialRequest);

		} catch (Exception e) {
		}

		String imageSource = AppState.imageSource;
		// Loads the gallery image scaled against the screen height and copies it to a mutable
		// ARGB_8888 bitmap. When the source is the camera, the next block replaces this bitmap, so
		// a Uri left over from an earlier gallery pick does not win.
		if (AppState.selectedImageUri != null) {
			this.sourceUri = AppState.selectedImageUri;
			try {
				this.bitmap = ImageUtils.loadScaledBitmap(
						getApplicationContext(), this.sourceUri,
						this.screenHeight);
				this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Decodes the camera temp file sampled to the screen size, corrects its orientation from
		// EXIF and makes a mutable ARGB_8888 copy.
		if (imageSource.equals("cameraimage")) {
			this.bitmap = ImageUtils.decodeSampled(AppState.tempImageFile,
					this.screenHeight, this.screenWidth);
			this.bitmap = ImageUtils.applyExifRotation(AppState.tempImageFile, this.bitmap);
			this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}

		this.cropView.setImageBitmap(this.bitmap);
		this.backButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);

		this.skipButton.setOnClickListener(this);

	}


	@Override
	protected void onDestroy() {
		// Clears the same window flag that onCreate added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
