package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import app.mask.MaskFrame;
import app.mask.NamedFlag;
import bitmapUtils.PanZoomViewDraw;

/**
 * Puts the cropped photo into a frame: the photo pans and zooms inside the frame's mask, over a
 * background in the frame's colour. Frames come from assets, from the "pipandroid" folder of the
 * app's files (downloaded ones) and from the frames server.
 */
public class PIP_photo_Activity extends Activity {
	static boolean isAssetFrame;
	ArrayList<NamedFlag> frameItems = new ArrayList<NamedFlag>();
	/** The bundled frames; item i of the list is Other/frame{i}, laid out by MaskFrames entry i. */
	String[] assetFrames = { "Other/frame0/moby.png", "Other/frame1/moby.png" };
	ArrayAdapter<NamedFlag> frameAdapter;
	int framePosition;
	String framePath;
	File cameraFile;
	String saveFolderName = AppState.saveFolderName;
	com.gc.materialdesign.b.a_2 savingDialog;
	Uri shareUri;
	File savedImage;
	Bitmap frameBitmap, maskBitmap, photoBitmap;
	int screenWidth, screenHeight;
	MaskFrame frameInfo;
	ImageView backgroundView, frameView;
	PanZoomViewDraw maskView;
	FrameLayout.LayoutParams maskLayoutParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip_photo);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		this.photoBitmap = AppState.sourceImage;
		this.cameraFile = new File(Environment.getExternalStorageDirectory(), "pip_temp.jpg");
		this.backgroundView = (ImageView) findViewById(R.id.backgroundView);
		this.maskView = (PanZoomViewDraw) findViewById(R.id.maskView);
		this.frameView = (ImageView) findViewById(R.id.frameView);
		findViewById(R.id.btn_back).setOnClickListener(new PipBackClickListener(this));
		findViewById(R.id.btn_action).setOnClickListener(new PipActionClickListener(this));
		findViewById(R.id.btn_save).setOnClickListener(new PipSaveClickListener(this));
		findViewById(R.id.btn_share).setOnClickListener(new PipShareClickListener(this));

		for (String assetFrame : this.assetFrames) {
			this.frameItems.add(new NamedFlag(assetFrame, true));
		}
		// A frame is on the device once its thumb, the last file downloaded, is there.
		final File framesFolder = new File(getFilesDir(), "pipandroid");
		File[] folders = framesFolder.listFiles();
		if (folders != null) {
			Arrays.sort(folders);
			for (File folder : folders) {
				File thumb = new File(folder, "thumb.png");
				if (thumb.exists()) {
					this.frameItems.add(new NamedFlag(thumb.getPath(), true));
				}
			}
		}
		this.frameAdapter = new ArrayAdapter<NamedFlag>(this, 0, this.frameItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumbView = (ImageView) convertView;
				if (thumbView == null) {
					thumbView = new ImageView(getContext());
					thumbView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth(), parent.getWidth()));
				}
				NamedFlag item = getItem(position);
				try {
					if (position < assetFrames.length) {
						thumbView.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(item.label)));
					} else if (item.enabled) {
						thumbView.setImageBitmap(BitmapFactory.decodeFile(item.label));
					} else {
						thumbView.setImageResource(R.drawable.pip_download);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return thumbView;
			}
		};
		ListView frameList = (ListView) findViewById(R.id.frameList);
		frameList.setAdapter(this.frameAdapter);
		frameList.setOnItemClickListener(new PipFrameItemListener(this));

		// The frames server lists its frames one name a line; those not on the device are added
		// disabled, so that a tap downloads them.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return AssetReader.readText(new URL(getString(R.string.pipUrl) + "pipandroid/frames.txt").openStream());
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}

			@Override
			protected void onPostExecute(String list) {
				for (String line : list.split("\n")) {
					String name = line.trim();
					File thumb = new File(framesFolder, name + "/thumb.png");
					if (name.length() > 0 && !thumb.exists()) {
						frameItems.add(new NamedFlag(thumb.getPath(), false));
					}
				}
				frameAdapter.notifyDataSetChanged();
			}
		}.execute();

		// the screen opens with the first bundled frame
		isAssetFrame = true;
		loadAssetFrame();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3 && resultCode == RESULT_OK) {
			this.photoBitmap = ImageUtils.applyExifRotation(this.cameraFile,
					ImageUtils.decodeSampled(this.cameraFile, this.screenHeight, this.screenWidth));
		} else if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
			try {
				this.photoBitmap = ImageUtils.loadScaledBitmap(this, data.getData(), this.screenHeight);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else {
			return;
		}
		this.backgroundView.setImageBitmap(createBackgroundBitmap());
		this.maskView.setImageBitmap(this.photoBitmap);
	}

	void onActionClicked() {
		String[] options = { "Take Photo", "Choose from Library", "Cancel" };
		com.gc.materialdesign.views.k dialog = new com.gc.materialdesign.views.k(this, "Add Photo", options);
		dialog.setOnItemClickListener(new ImageSourceListener(this, options, dialog));
		dialog.setOnDismissListener(new PipDismissListener(this));
		dialog.show();
	}

	void loadAssetFrame() {
		new LoadAssetFrameTask(this).execute();
	}

	void loadFolderFrame(String folder) {
		new LoadFolderFrameTask(this, folder).execute();
	}

	/**
	 * Draws the picture as shown (background, masked photo, frame) into a JPEG in the save folder.
	 */
	void saveImage() {
		View picture = findViewById(R.id.pipLayout);
		Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		picture.draw(new Canvas(bitmap));
		File folder = AppState.getSaveFolder();
		folder.mkdirs();
		this.savedImage = new File(folder, "PIP_" + System.currentTimeMillis() + ".jpg");
		try {
			ImageUtils.saveJpeg(bitmap, this.savedImage);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The picture is shared from the save folder. */
	void prepareShareImage() {
		saveImage();
	}

	/** Where the mask's top-left corner falls on the frame, by the frame's 720x1280 layout. */
	Point getFramePoint(Bitmap frame) {
		return new Point(frame.getWidth() * this.frameInfo.mask_x / 720,
				frame.getHeight() * this.frameInfo.mask_y / 1280);
	}

	/**
	 * The screen in the frame's colour, with the photo, enlarged by the frame's zoom to cover the
	 * screen, showing faintly through it.
	 */
	Bitmap createBackgroundBitmap() {
		Bitmap background = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(background);
		canvas.drawColor(this.frameInfo.ColorCode);
		float scale = this.frameInfo.zoom * Math.max((float) this.screenWidth / this.photoBitmap.getWidth(),
				(float) this.screenHeight / this.photoBitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate((this.screenWidth - scale * this.photoBitmap.getWidth()) / 2,
				(this.screenHeight - scale * this.photoBitmap.getHeight()) / 2);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(96);
		canvas.drawBitmap(this.photoBitmap, matrix, paint);
		return background;
	}

	String readTextFile(String path) throws IOException {
		return AssetReader.readText(new FileInputStream(path));
	}
}
