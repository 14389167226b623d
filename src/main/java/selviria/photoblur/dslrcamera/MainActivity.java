/*
 * Home screen that starts image editing. Each of four buttons stores a mode letter in
 * AppState.editMode and opens a dialog for choosing gallery or camera. The result returns through
 * onActivityResult, which opens MyCropActivity with that mode and a source tag in its extras.
 * Other files read state through AppState's static fields: tempImageFile, selectedImagePath,
 * selectedImageUri, editMode and colorSplashMode. Timers started in onCreate and startSlideshow
 * post work through Handlers, and onDestroy cancels them.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends Activity implements View.OnClickListener {
	ImageView slidingImage;
	ImageButton galleryButton;
	ImageButton cameraButton;
	ImageButton imagesButton;
	ImageButton rateButton;
	ImageButton shareButton;
	ImageButton moreAppsButton;
	ImageView bannerAnimImage;
	Context context;
	/**
	 * These request codes are how onActivityResult tells a gallery pick apart from a camera
	 * capture.
	 */
	private final int galleryRequestCode = 11;
	private final int cameraRequestCode = 12;

	/**
	 * showNextSlide cycles through these using slideIndex modulo the length, so index 4 shows
	 * entry 4 % 3 = 1, the second drawable.
	 */
	private int[] slideDrawables = new int[] { R.drawable.ad1, R.drawable.ad2,
			R.drawable.ad3 };

	public int slideIndex = 0;

	/**
	 * Names of remote slide images. loadSlideImage turns each into a URL, and startSlideshow only
	 * schedules a timer when at least one name is present.
	 */
	ArrayList<String> imageNames;
	public int imageUrlIndex = 0;

	/**
	 * Static, so it is set once by initImageLoader and then read by loadSlideImage.
	 */
	static ImageLoader imageLoader;

	/** The timers of the slideshow and of the slides from the server; both end with the screen. */
	Timer refreshTimer, slideTimer;

	/**
	 * Both option buttons get the dialog as well as this activity. By then onClick has already
	 * set AppState.editMode, so the option picked runs under that mode.
	 */
	private void showPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		final View view = layoutInflater.inflate(R.layout.popup_dilaog, null);
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);

		ImageButton galleryOption = (ImageButton) view.findViewById(R.id.imageView1);
		ImageButton cameraOption = (ImageButton) view.findViewById(R.id.imageView2);

		galleryOption.setOnClickListener(new GalleryOptionClickListener(this, dialog));
		cameraOption.setOnClickListener(new CameraOptionClickListener(this, dialog));

		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Uses a lowered thread priority, MD5-based disk cache file names and LIFO order, so the most
	 * recent request loads first. The configured singleton is stored in imageLoader.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	/**
	 * From Lollipop on, a package counts as installed only if it has a launch intent that resolves
	 * to a default activity, so a package with no launcher entry returns false. On older versions
	 * any exception from getPackageInfo means not installed.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final PackageManager packageManager = context.getPackageManager();
			Intent intent = packageManager
					.getLaunchIntentForPackage(packageName);
			if (intent == null) {
				return false;
			} else if (packageManager.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
				return false;
			} else {
				return true;
			}
		} else {
			PackageManager pm = context.getPackageManager();
			boolean app_installed = false;
			try {
				pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
				app_installed = true;
			} catch (Exception e) {
				app_installed = false;
			}
			return app_installed;
		}
	}

	private void bindButtons() {
		this.galleryButton = (ImageButton) findViewById(R.id.btn_gallery);
		this.cameraButton = (ImageButton) findViewById(R.id.btn_camera);
		this.imagesButton = (ImageButton) findViewById(R.id.btn_imgs);
		this.rateButton = (ImageButton) findViewById(R.id.btn_rateus);
		this.shareButton = (ImageButton) findViewById(R.id.btn_share_link);
		this.moreAppsButton = (ImageButton) findViewById(R.id.btn_moreapp);
	}

	/**
	 * Shows the current slide first and only then advances the index. The change fades in through
	 * R.anim.alpha.
	 */
	final void showNextSlide() {
		this.slidingImage.setImageResource(this.slideDrawables[this.slideIndex
				% this.slideDrawables.length]);
		this.slideIndex += 1;
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.alpha);
		this.slidingImage.startAnimation(animation);
	}

	final void pickFromGallery() {
		startActivityForResult(new Intent("android.intent.action.PICK",
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);
	}

	/**
	 * The "output" extra makes the camera write the full photo to AppState.tempImageFile. For that
	 * reason onActivityResult ignores the returned data for camera results, and MyCropActivity
	 * decodes the file instead. onCreate must set tempImageFile before this runs.
	 */
	final void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", Uri.fromFile(AppState.tempImageFile));
		startActivityForResult(intent, cameraRequestCode);
	}

	final void rateUs() {
		Uri uri = Uri.parse("market://details?id="
				+ this.context.getPackageName());
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			startActivity(intent);

		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ this.context.getPackageName())));
		}
	}

	/**
	 * The first tick comes after 600 ms and then every 4000 ms. With an empty list no timer is
	 * created and slideTimer stays null, which onDestroy allows for.
	 */
	final void startSlideshow() {

		if (this.imageNames.size() >= 1) {
			this.slideTimer = new Timer();
			this.slideTimer.scheduleAtFixedRate(new DelayedPostTimerTask(this,
					new Handler(), new StartupRunnable(this)), 600L, 4000L);
		}

	}

	/**
	 * Requires imageNames to be non-empty, since a size of zero would throw ArithmeticException in
	 * the modulo. The URL is the addUrl string plus the name plus ".png". With two names and
	 * imageUrlIndex 3, name 3 % 2 = 1 is used.
	 */
	final void loadSlideImage() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(android.R.color.transparent).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		String url = getResources().getString(R.string.addUrl)
				+ this.imageNames.get(this.imageUrlIndex % this.imageNames.size()) + ".png";

		imageLoader.displayImage(url, this.bannerAnimImage, options);

		this.imageUrlIndex += 1;

	};

	/**
	 * Only does work when connected; otherwise it shows a toast. From Honeycomb on, the task runs
	 * on the thread pool executor, in parallel with other AsyncTasks, rather than the default
	 * serial one. Every exception is swallowed, so a failure leaves the screen without online
	 * content.
	 */
	@SuppressLint("NewApi")
	private void initOnlineContent() {
		try {

			boolean isConnectedWireless = ConnectionChecker.getInstance(this).isConnected(this);

			if (isConnectedWireless) {
				try {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

						MarketAppsCheckTask appTask = new MarketAppsCheckTask(
								this);

						appTask.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);

					} else {
						new MarketAppsCheckTask(this).execute();

					}
				} catch (Exception e) {
				}

				selviria.moreapps.data.MoreAppsConfig.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			} else {
				Toast.makeText(this, "Please Connect to Internet!!!!",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The camera branch does not check data, because the photo is already in tempImageFile.
		// The "camera" extra is the source tag that MyCropActivity copies into
		// AppState.imageSource.
		if ((requestCode == cameraRequestCode) && (resultCode == RESULT_OK)) {
			Intent intent = new Intent(this, MyCropActivity.class);
			intent.putExtra("isFromMain", true);
			intent.putExtra("isFromblur", AppState.editMode);
			intent.putExtra("camera", "cameraimage");
			startActivity(intent);
		} else if ((requestCode == galleryRequestCode) && (resultCode == RESULT_OK)
				&& (data != null)) {

			Uri imageUri = data.getData();
			// Reads the file path from the "_data" column and keeps the Uri as well.
			// MyCropActivity loads the bitmap from AppState.selectedImageUri.
			String[] projection = { "_data" };
			Cursor cursor = getContentResolver().query(
					imageUri, projection, null, null, null);
			cursor.moveToFirst();
			AppState.selectedImagePath = cursor.getString(cursor
					.getColumnIndex(projection[0]));
			cursor.close();
			AppState.selectedImageUri = imageUri;
			Intent intent = new Intent(this, MyCropActivity.class);
			intent.putExtra("isFromMain", true);
			intent.putExtra("isFromblur", AppState.editMode);
			intent.putExtra("camera", "gallery");
			startActivity(intent);

		}
	}

	@Override
	public void onClick(View view) {
		// Mode letters by button: btn_moreapp sets "p", btn_share_link "c", btn_camera "i" and
		// btn_gallery "b". MyCropActivity picks the crop aspect and the next screen from this
		// letter, and "c" falls into its MyBlurActivity default.
		switch (view.getId()) {
		default:
			break;
		case R.id.btn_moreapp:
			AppState.editMode = "p";
			showPopup();
			break;
		case R.id.btn_share_link:
			// colorSplashMode is set only here and for btn_gallery; the other modes keep whatever
			// value was set last.
			AppState.colorSplashMode = true;
			AppState.editMode = "c";
			showPopup();
			break;
		case R.id.btn_camera:
			AppState.editMode = "i";
			showPopup();
			break;
		case R.id.btn_imgs:
			startActivity(new Intent(this, Save_Images_ShowActivity.class));
			break;

		case R.id.btn_rateus:
			rateUs();
			break;
		case R.id.btn_gallery:
			AppState.colorSplashMode = false;
			AppState.editMode = "b";
			showPopup();

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Fullscreen with the screen kept on. onDestroy does not clear the keep-on flag here.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		context = this;
		initImageLoader(getApplicationContext());

		// In this layout, imageView1 opens the privacy policy. The dialog layout reuses the same
		// id for its gallery option.
		final ImageView policyButton = (ImageView) findViewById(R.id.imageView1);
		policyButton.setOnClickListener(new PrivacyPolicyClickListener(this));

		String sdState = android.os.Environment.getExternalStorageState();
		AppState.init(this.getApplicationContext());
		this.bannerAnimImage = ((ImageView) findViewById(R.id.ivBannerAnim));
		// The banner is hidden in both branches. Connectivity only decides whether online content
		// is started.
		if (ConnectionChecker.getInstance(getApplicationContext()).isConnected(
				getApplicationContext())) {

			this.bannerAnimImage.setVisibility(View.GONE);
			initOnlineContent();
		} else {
			this.bannerAnimImage.setVisibility(View.GONE);
		}

		this.slidingImage = ((ImageView) findViewById(R.id.slidingimage));

		// Uses external storage when it is mounted and falls back to the app's internal files
		// directory. Either way the name is temp.jpg, so each capture overwrites the last.
		if (android.os.Environment.MEDIA_MOUNTED.equals(sdState)) {
			AppState.tempImageFile = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			AppState.tempImageFile = new File(MainActivity.this.getFilesDir(), "temp.jpg");
		}

		bindButtons();

		// Created in onCreate, so the Handler is bound to the main looper. RefreshRunnable is
		// posted first after 1 s and then every 6 s.
		this.refreshTimer = new Timer();
		this.refreshTimer.scheduleAtFixedRate(new HandlerPostTimerTask(this,
				new Handler(), new RefreshRunnable(this)), 1000, 6000);
		slidingImage.setOnClickListener(new RateUsClickListener(this));
		this.galleryButton.setOnClickListener(this);
		this.cameraButton.setOnClickListener(this);
		this.imagesButton.setOnClickListener(this);
		this.rateButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		this.moreAppsButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// refreshTimer always exists once onCreate has run. slideTimer exists only if
		// startSlideshow found at least one image name.
		this.refreshTimer.cancel();
		if (this.slideTimer != null) {
			this.slideTimer.cancel();
		}
		super.onDestroy();
	}

}
