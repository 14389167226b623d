/*
 * Lets the user brush between two versions of a photo taken from AppState and sends the finished
 * composite, as PNG bytes, to MyShowImageActivity. onCreate scales the source, blurs it with a
 * GPUImage Gaussian filter (in color splash mode it keeps the source unblurred instead), wires the
 * buttons and starts ThumbnailLoadTask. onClick sends each button to one method. Most tool methods
 * snapshot blurFrame into currentBitmap, swap brushView for a new BrushView showing that snapshot,
 * and pick which layer glowImage shows. The static blurredBitmap and grayBitmap hold the two
 * layers, reversed swaps their roles, and currentMode records the open panel so the export methods
 * know which frame to capture.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import selviria.photoblur.view.PanelView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class MyBlurActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Shows the layer opposite the one in brushView; its measured size sets the size for the mask
	 * overlay and for rescaling blurredBitmap.
	 */
	ImageView glowImage;
	/**
	 * Given grayBitmap when reversed, so it sits behind touchImageView while the blurred layer is
	 * on top.
	 */
	ImageView tmpBlurImage;

	ImageViewTouch touchImageView;
	ImageView mainImage;

	int imageWidth;
	int imageHeight;
	SeekBar sizeSeekBar;
	LinearLayout sliderLayout;

	DisplayMetrics displayMetrics;
	FrameLayout blurFrame;
	FrameLayout maskFrame;
	FrameLayout baseFrame;
	Bitmap sourceBitmap;
	ProgressDialog progressDialog;

	/**
	 * Static layer shared with other classes; recomputed from sourceBitmap on create, reset and
	 * reverse. In color splash mode it is sourceBitmap itself, not a blurred copy.
	 */
	static Bitmap blurredBitmap;
	/**
	 * Written by toGrayscale: truly grayscale only in color splash mode, otherwise a
	 * pixel-for-pixel copy of the input.
	 */
	static Bitmap grayBitmap;

	BrushView brushView;
	GPUImage gpuImage;
	LinearLayout mainBlurLayout;
	LinearLayout pipBlurLayout;
	LinearLayout touchBlurLayout;
	LinearLayout maskBlurLayout;
	LinearLayout charBlurLayout;

	ImageButton backButton;
	ImageButton nextButton;
	ImageButton undoButton;
	ImageButton redoButton;
	ImageButton sizeButton;
	ImageButton eraseButton;
	ImageButton blurButton;
	ImageButton resetButton;
	ImageButton zoomButton;
	ImageButton skipButton;
	ImageButton pipButton;
	ImageButton maskButton;
	ImageButton touchButton;
	ImageButton charButton;
	ImageButton reverseButton;
	ImageButton closeTouchButton;
	ImageButton closeMaskButton;
	ImageButton closePipButton;
	ImageButton closeCharButton;

	Bitmap currentBitmap;

	Zoomable_View zoomView;
	PanelView firstPanel;
	PanelView secondPanel;
	PanelView thirdPanel;

	HorizontalListView pipList;
	HorizontalListView maskList;
	HorizontalListView charList;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
	 * destroyed older activity cannot clear a newer one's reference.
	 */
	public static MyBlurActivity instance;
	private InterstitialAd interstitialAd;

	/**
	 * Returns null if the asset cannot be opened, because the IOException is swallowed and bmp
	 * keeps its initial value.
	 */
	public static Bitmap loadAssetBitmap(Context context, String name) {
		AssetManager assets = context.getAssets();
		InputStream inputStream = null;
		Bitmap bmp = null;
		try {
			inputStream = assets.open(name);
			bmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		return bmp;
	}

	/**
	 * Visits every pixel with getPixel and setPixel, column by column, and keeps alpha. With color
	 * splash on, each channel becomes the luma 0.299R+0.587G+0.114B; for example R=200, G=100,
	 * B=50 gives 59.8+58.7+5.7=124.2, which truncates to 124. With it off, the colors are copied
	 * unchanged. The result is also stored in the static grayBitmap.
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		grayBitmap = Bitmap.createBitmap(bmpOriginal.getWidth(),
				bmpOriginal.getHeight(), bmpOriginal.getConfig());
		int width, height, i, j;

		width = bmpOriginal.getWidth();
		height = bmpOriginal.getHeight();

		for (i = 0; i < width; i++) {
			for (j = 0; j < height; j++) {
				int pixel = bmpOriginal.getPixel(i, j);
				int A = Color.alpha(pixel);
				int R = Color.red(pixel);
				int G = Color.green(pixel);
				int B = Color.blue(pixel);
				if (AppState.colorSplashMode) {
					R = G = B = (int) (0.299 * R + 0.587 * G + 0.114 * B);
				}
				grayBitmap.setPixel(i, j, Color.argb(A, R, G, B));
			}
		}
		return grayBitmap;
	}

	/**
	 * False: brushView paints over grayBitmap and glowImage shows blurredBitmap. True: the two are
	 * swapped.
	 */
	boolean reversed = false;

	String[] listAssets(String assetPath) throws IOException {
		return getAssets().list(assetPath);
	}

	ArrayList<String> maskNames = null;
	ArrayList<String> pipNames = null;
	ArrayList<String> charNames = null;
	/**
	 * One of "nothing", "touchblur", "maskblur", "pipblur" or "charblur"; the show and hide
	 * methods set it, and exportBaseImage and exportBlurred read it.
	 */
	String currentMode = "nothing";

	// Moves the pixels through a memory-mapped temp file so the source can be
	// recycled before the copy is allocated.
	public static Bitmap copyViaTempFile(final Bitmap b) {
		File file;
		RandomAccessFile rFile = null;
		FileChannel channel = null;
		MappedByteBuffer mBuf = null;
		Bitmap bCopy = b;
		try {
			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "temp.tmp");
			rFile = new RandomAccessFile(file, "rw");
			int w = b.getWidth();
			int h = b.getHeight();
			Bitmap.Config cfg = b.getConfig();
			channel = rFile.getChannel();
			// Maps exactly rowBytes times height bytes. For example, a 700x500 ARGB_8888 bitmap
			// has 2800 row bytes and needs 1,400,000.
			mBuf = channel.map(FileChannel.MapMode.READ_WRITE, 0, b.getRowBytes() * h);
			b.copyPixelsToBuffer(mBuf);
			b.recycle();
			System.gc();
			bCopy = Bitmap.createBitmap(w, h, cfg);			
			// copyPixelsToBuffer advanced the buffer position to the end, so it must go back to 0
			// or copyPixelsFromBuffer would read from the end of the data.
			mBuf.position(0);
			bCopy.copyPixelsFromBuffer(mBuf);
			channel.close();
			rFile.close();
			file.delete();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bCopy;
	}

	/**
	 * Looks up all views and attaches the reverse, mode, close and list-item listeners. The
	 * remaining buttons get their listeners in onCreate, so this must run first. In color splash
	 * mode the mode and blur buttons switch to their splash drawables.
	 */
	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back_blur);
		nextButton = (ImageButton) findViewById(R.id.btn_next_blur);
		sizeButton = (ImageButton) findViewById(R.id.btn_size);
		eraseButton = (ImageButton) findViewById(R.id.btn_erase);
		blurButton = (ImageButton) findViewById(R.id.btn_blur);
		resetButton = (ImageButton) findViewById(R.id.btn_reset_below);
		undoButton = (ImageButton) findViewById(R.id.btn_undo);
		redoButton = (ImageButton) findViewById(R.id.btn_redo);
		blurFrame = (FrameLayout) findViewById(R.id.frame);
		maskFrame = (FrameLayout) findViewById(R.id.frame1);
		baseFrame = (FrameLayout) findViewById(R.id.frame2);
		sizeSeekBar = (SeekBar) findViewById(R.id.slider_view_seek_bar);
		sliderLayout = (LinearLayout) findViewById(R.id.sliderlinear);
		glowImage = (ImageView) findViewById(R.id.imglow);
		tmpBlurImage = (ImageView) findViewById(R.id.imgtmpblur);
		mainImage = (ImageView) findViewById(R.id.simpleImage);
		zoomButton = (ImageButton) findViewById(R.id.zoom);
		zoomView = (Zoomable_View) findViewById(R.id.zoomble);
		touchImageView = (ImageViewTouch) findViewById(R.id.imageViewTouch1);
		skipButton = (ImageButton) findViewById(R.id.btn_skip);
		reverseButton = (ImageButton) findViewById(R.id.btn_reverse);
		reverseButton.setOnClickListener(this);
		if (AppState.colorSplashMode) {
			blurButton.setBackgroundResource(R.drawable.colorsplash_press);
		}
		mainBlurLayout = (LinearLayout) findViewById(R.id.mainBlurLay);
		touchBlurLayout = (LinearLayout) findViewById(R.id.touchBlurLay);
		maskBlurLayout = (LinearLayout) findViewById(R.id.maskBlurlay);
		pipBlurLayout = (LinearLayout) findViewById(R.id.pipBlurlay);
		charBlurLayout = (LinearLayout) findViewById(R.id.charBlurlay);
		touchButton = (ImageButton) findViewById(R.id.touchblur);
		maskButton = (ImageButton) findViewById(R.id.maskblur);
		pipButton = (ImageButton) findViewById(R.id.pipblur);
		charButton = (ImageButton) findViewById(R.id.charblur);
		if (AppState.colorSplashMode) {
			touchButton.setBackgroundResource(R.drawable.touchsplashxml);
			maskButton.setBackgroundResource(R.drawable.masksplashxml);
			pipButton.setBackgroundResource(R.drawable.pipsplashxml);
			charButton.setBackgroundResource(R.drawable.charsplashxml);
		}
		closeTouchButton = (ImageButton) findViewById(R.id.closetouch);
		closeMaskButton = (ImageButton) findViewById(R.id.closemask);
		closePipButton = (ImageButton) findViewById(R.id.closepip);
		closeCharButton = (ImageButton) findViewById(R.id.closechar);
		touchButton.setOnClickListener(this);
		maskButton.setOnClickListener(this);
		pipButton.setOnClickListener(this);
		charButton.setOnClickListener(this);
		closeTouchButton.setOnClickListener(this);
		closeMaskButton.setOnClickListener(this);
		closePipButton.setOnClickListener(this);
		closeCharButton.setOnClickListener(this);
		maskList = (HorizontalListView) findViewById(R.id.maskblurlist);
		pipList = (HorizontalListView) findViewById(R.id.pipblurlist);
		charList = (HorizontalListView) findViewById(R.id.charblurlist);
		charList.setOnItemClickListener(new CharItemClickListener(this));
		maskList.setOnItemClickListener(new MaskImageItemClickListener(this));
		pipList.setOnItemClickListener(new FrameItemClickListener(this));
	}

	/**
	 * Unlike the other panels, touch mode uses zoomView and hides both maskFrame and baseFrame, so
	 * exportBlurred captures blurFrame for it.
	 */
	private void showTouchBlur() {
		mainBlurLayout.setVisibility(View.GONE);
		touchBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.VISIBLE);
		maskFrame.setVisibility(View.GONE);
		baseFrame.setVisibility(View.GONE);
		brushView.editing = true;
		showNavButtons();
		currentMode = "touchblur";
	}

	/**
	 * Sizes touchImageView to glowImage's laid-out size so the overlay lines up with the brushed
	 * image; before layout those sizes are 0. When reversed, the blurred layer goes on top and
	 * grayBitmap goes into tmpBlurImage behind it. showMaskBlur and showPipBlur follow the same
	 * steps and differ only in the panel and mode string.
	 */
	private void showCharBlur() {
		mainBlurLayout.setVisibility(View.GONE);
		charBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.VISIBLE);
		baseFrame.setVisibility(View.GONE);
		touchImageView.getLayoutParams().height = glowImage
				.getHeight();
		touchImageView.getLayoutParams().width = glowImage.getWidth();
		if (reversed) {
			tmpBlurImage.setImageBitmap(MyBlurActivity.grayBitmap);
			touchImageView.setUiImage(blurredBitmap);
		} else {
			touchImageView.setUiImage(grayBitmap);
		}
		touchImageView.refresh();
		brushView.editing = true;
		showNavButtons();
		currentMode = "charblur";
	}

	private void showMaskBlur() {
		mainBlurLayout.setVisibility(View.GONE);
		maskBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.VISIBLE);
		baseFrame.setVisibility(View.GONE);
		touchImageView.getLayoutParams().height = glowImage
				.getHeight();
		touchImageView.getLayoutParams().width = glowImage.getWidth();
		if (reversed) {
			tmpBlurImage.setImageBitmap(MyBlurActivity.grayBitmap);
			touchImageView.setUiImage(blurredBitmap);
		} else {
			touchImageView.setUiImage(grayBitmap);
		}
		touchImageView.refresh();
		brushView.editing = true;
		showNavButtons();
		currentMode = "maskblur";
	}

	private void showPipBlur() {
		mainBlurLayout.setVisibility(View.GONE);
		pipBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.VISIBLE);
		baseFrame.setVisibility(View.GONE);
		touchImageView.getLayoutParams().height = glowImage
				.getHeight();
		touchImageView.getLayoutParams().width = glowImage.getWidth();
		if (reversed) {
			tmpBlurImage.setImageBitmap(MyBlurActivity.grayBitmap);
			touchImageView.setUiImage(blurredBitmap);
		} else {
			touchImageView.setUiImage(grayBitmap);
		}
		touchImageView.refresh();
		brushView.editing = true;
		showNavButtons();
		currentMode = "pipblur";
	}

	/**
	 * Undoes showTouchBlur. Returning currentMode to "nothing" is what lets the skip button export
	 * again. The other hide methods do the same for their panels.
	 */
	private void hideTouchBlur() {
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.GONE);
		baseFrame.setVisibility(View.VISIBLE);
		touchBlurLayout.setVisibility(View.GONE);
		mainBlurLayout.setVisibility(View.VISIBLE);
		brushView.editing = false;
		hideNavButtons();
		currentMode = "nothing";
	}

	private void hideMaskBlur() {
		maskBlurLayout.setVisibility(View.GONE);
		mainBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.GONE);
		baseFrame.setVisibility(View.VISIBLE);
		brushView.editing = false;
		hideNavButtons();
		currentMode = "nothing";
	}

	private void hidePipBlur() {
		pipBlurLayout.setVisibility(View.GONE);
		mainBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.GONE);
		baseFrame.setVisibility(View.VISIBLE);
		brushView.editing = false;
		hideNavButtons();
		currentMode = "nothing";
	}

	private void hideCharBlur() {
		charBlurLayout.setVisibility(View.GONE);
		mainBlurLayout.setVisibility(View.VISIBLE);
		zoomView.setVisibility(View.GONE);
		maskFrame.setVisibility(View.GONE);
		baseFrame.setVisibility(View.VISIBLE);
		brushView.editing = false;
		hideNavButtons();
		currentMode = "nothing";
	}

	/**
	 * Acts only when no panel is open. Disabling and re-enabling the drawing cache throws away any
	 * stale cache, so the capture reflects baseFrame as it looks now. The PNG bytes travel through
	 * the static AppState.imageBytes, not as an intent extra, before this activity finishes.
	 */
	private void exportBaseImage() {
		if (currentMode.equals("nothing")) {
			sliderLayout.setVisibility(View.GONE);
			baseFrame.setDrawingCacheEnabled(false);
			baseFrame.setDrawingCacheEnabled(true);
			baseFrame.buildDrawingCache();
			currentBitmap = baseFrame.getDrawingCache();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			AppState.imageBytes = stream.toByteArray();
			Intent intent = new Intent(this, MyShowImageActivity.class);
			intent.putExtra("boolean_value", false);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Any failure is swallowed and can leave interstitialAd null; onBackPressed catches the
	 * resulting exception and falls back to a normal back.
	 */
	private void loadInterstitialAd() {
		try {
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(getString(R.string.dslr_full));
			AdRequest adRequest = new AdRequest.Builder().build();
			this.interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	/**
	 * Flips brushView.zoomMode and zoomView.zoomEnabled together so brushing and zooming stay in
	 * step. It then resets the other tool icons and sets the zoom icon from the new state.
	 */
	private void toggleZoom() {
		if (brushView.zoomMode) {
			brushView.zoomMode = false;
			zoomView.zoomEnabled = false;
		} else {
			brushView.zoomMode = true;
			zoomView.zoomEnabled = true;
		}
		sizeButton.setImageResource(R.drawable.size_unpress);
		eraseButton.setImageResource(R.drawable.eraser_unpress);
		resetButton.setImageResource(R.drawable.reset_unpress);
		if (AppState.colorSplashMode) {
			blurButton.setImageResource(R.drawable.colorsplash_unpress);
		} else {
			blurButton.setImageResource(R.drawable.blur_unpress);
		}
		zoomButton.setImageResource(brushView.zoomMode ? R.drawable.zoom_presed : R.drawable.zoom_unpresed1);
		sliderLayout.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds blurredBitmap from sourceBitmap with blur size 4.0 and replaces brushView with a
	 * new instance, which drops everything painted so far. reversed is kept and only decides which
	 * layer goes where. An exception part way through is swallowed and leaves whatever state was
	 * reached.
	 */
	private void resetBlur() {
		try {
			brushView.editing = true;
			sizeButton.setImageResource(R.drawable.size_unpress);
			eraseButton.setImageResource(R.drawable.eraser_unpress);
			resetButton.setImageResource(R.drawable.reset_press);
			if (AppState.colorSplashMode) {
				blurButton.setImageResource(R.drawable.colorsplash_unpress);
			} else {
				blurButton.setImageResource(R.drawable.blur_unpress);
			}
			zoomButton.setImageResource(R.drawable.zoom_unpresed1);
			sliderLayout.setVisibility(View.GONE);
			GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
			gpuImage.setFilter(blurFilter);
			blurFilter.setBlurSize(4.0f);
			if (!AppState.colorSplashMode) {
				blurredBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
			} else {
				blurredBitmap = sourceBitmap;
			}
			blurFrame.removeView(brushView);
			brushView = new BrushView(this);
			blurFrame.addView(brushView);
			brushView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			if (!reversed) {

				brushView.setImageBitmap(grayBitmap);
				glowImage.setImageBitmap(blurredBitmap);
			} else {
				brushView.setImageBitmap(blurredBitmap);
				glowImage.setImageBitmap(grayBitmap);
			}
			brushView.setBrushSize(AppState.brushSize);
		} catch (Exception e) {

		}
	}

	/**
	 * Makes the same fresh rebuild as resetBlur, then swaps the layers and flips reversed along
	 * with the reverse icon. It also updates tmpBlurImage and touchImageView so the mask panels
	 * match the new orientation.
	 */
	private void toggleReverse() {
		try {
			brushView.editing = true;
			sizeButton.setImageResource(R.drawable.size_unpress);
			eraseButton.setImageResource(R.drawable.eraser_unpress);
			resetButton.setImageResource(R.drawable.reset_unpress);
			if (AppState.colorSplashMode) {
				blurButton.setImageResource(R.drawable.colorsplash_press);
			} else {
				blurButton.setImageResource(R.drawable.blur_press);
			}
			zoomButton.setImageResource(R.drawable.zoom_unpresed1);
			sliderLayout.setVisibility(View.GONE);
			GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
			gpuImage.setFilter(blurFilter);
			blurFilter.setBlurSize(4.0f);
			if (!AppState.colorSplashMode) {
				blurredBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
			} else {
				blurredBitmap = sourceBitmap;
			}
			blurFrame.removeView(brushView);
			brushView = new BrushView(this);
			blurFrame.addView(brushView);
			brushView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			if (reversed) {
				brushView.setImageBitmap(grayBitmap);
				glowImage.setImageBitmap(blurredBitmap);
				reversed = false;
				reverseButton.setBackgroundResource(R.drawable.reverse_unpress);
			} else {
				brushView.setImageBitmap(blurredBitmap);
				glowImage.setImageBitmap(grayBitmap);
				reversed = true;
				reverseButton.setBackgroundResource(R.drawable.reverse_press);
			}
			brushView.setBrushSize(AppState.brushSize);
			if (reversed) {
				tmpBlurImage.setImageBitmap(grayBitmap);
				touchImageView.setUiImage(blurredBitmap);
			} else {
				tmpBlurImage.setImageBitmap(blurredBitmap);
				touchImageView.setUiImage(grayBitmap);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Flattens the current strokes: blurFrame is captured into currentBitmap, and a new BrushView
	 * starts from that snapshot. The snapshot is also blurred into tmpBitmap, which glowImage
	 * shows in normal, non-reversed mode. blurredBitmap is stretched to glowImage's size without
	 * keeping the aspect ratio; for example, glowImage at 720x960 gives 720x960.
	 */
	@SuppressLint("NewApi")
	private void applyBlurEffect() {
		try {
			brushView.editing = true;
			sizeButton.setImageResource(R.drawable.size_unpress);
			eraseButton.setImageResource(R.drawable.eraser_unpress);
			resetButton.setImageResource(R.drawable.reset_unpress);
			if (AppState.colorSplashMode) {
				blurButton.setImageResource(R.drawable.colorsplash_press);
			} else {
				blurButton.setImageResource(R.drawable.blur_press);
			}
			zoomButton.setImageResource(R.drawable.zoom_unpresed1);
			sliderLayout.setVisibility(View.GONE);
			imageHeight = glowImage
					.getHeight();
			imageWidth = glowImage.getWidth();
			blurFrame.setDrawingCacheEnabled(false);
			blurFrame.setDrawingCacheEnabled(true);
			blurFrame.buildDrawingCache();
			currentBitmap = blurFrame.getDrawingCache();
			// copyViaTempFile recycles the drawing-cache bitmap, so currentBitmap must take the
			// returned copy.
			currentBitmap = copyViaTempFile(currentBitmap);
			GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
			gpuImage.setFilter(blurFilter);
			blurFilter.setBlurSize(4.0f);
			Bitmap tmpBitmap = gpuImage.getBitmapWithFilterApplied(currentBitmap);
			blurFrame.removeView(brushView);
			brushView = new BrushView(this);
			blurFrame.addView(brushView);
			blurredBitmap = Bitmap.createScaledBitmap(blurredBitmap,
					imageWidth, imageHeight, false);
			if (AppState.colorSplashMode) {
				if (reversed) {
					glowImage.setImageBitmap(grayBitmap);
				} else {
					glowImage.setImageBitmap(blurredBitmap);
				}
			} else {
				if (reversed) {
					glowImage.setImageBitmap(grayBitmap);
				} else {
					glowImage.setImageBitmap(tmpBitmap);
				}
			}
			brushView.setImageBitmap(currentBitmap);
			brushView.setBrushSize(AppState.brushSize);
		} catch (Exception e) {
		}
	}

	/**
	 * Flattens the strokes the same way, but glowImage gets the layer brushView started from, so
	 * painting now reveals that layer again. When not reversed that is grayBitmap; when reversed
	 * it is blurredBitmap.
	 */
	private void applyEraser() {
		try {
			brushView.editing = true;
			sizeButton.setImageResource(R.drawable.size_unpress);
			eraseButton.setImageResource(R.drawable.eraser_press);
			resetButton.setImageResource(R.drawable.reset_unpress);
			if (AppState.colorSplashMode) {
				blurButton.setImageResource(R.drawable.colorsplash_unpress);
			} else {
				blurButton.setImageResource(R.drawable.blur_unpress);
			}
			zoomButton.setImageResource(R.drawable.zoom_unpresed1);
			sliderLayout.setVisibility(View.GONE);
			blurFrame.setDrawingCacheEnabled(false);
			blurFrame.setDrawingCacheEnabled(true);
			blurFrame.buildDrawingCache();
			currentBitmap = blurFrame.getDrawingCache();
			currentBitmap = copyViaTempFile(currentBitmap);
			blurFrame.removeView(brushView);
			brushView = new BrushView(this);
			blurFrame.addView(brushView);
			if (reversed) {
				glowImage.setImageBitmap(blurredBitmap);
			} else {
				glowImage.setImageBitmap(grayBitmap);
			}
			brushView.setImageBitmap(currentBitmap);
			brushView.setBrushSize(AppState.brushSize);
		} catch (Exception e) {
		}
	}

	/**
	 * Also flattens the strokes into a new BrushView, then shows the slider starting at
	 * AppState.brushSize. Size changes reach the brush through BrushSizeSeekListener.
	 */
	private void showSizeSlider() {
		try {
			brushView.editing = true;
			sizeButton.setImageResource(R.drawable.size_press);
			eraseButton.setImageResource(R.drawable.eraser_unpress);
			resetButton.setImageResource(R.drawable.reset_unpress);
			if (AppState.colorSplashMode) {
				blurButton.setImageResource(R.drawable.colorsplash_unpress);
			} else {
				blurButton.setImageResource(R.drawable.blur_unpress);
			}
			zoomButton.setImageResource(R.drawable.zoom_unpresed1);
			blurFrame.setDrawingCacheEnabled(false);
			blurFrame.setDrawingCacheEnabled(true);
			blurFrame.buildDrawingCache();
			currentBitmap = blurFrame.getDrawingCache();
			currentBitmap = copyViaTempFile(currentBitmap);
			blurFrame.removeView(brushView);
			brushView = new BrushView(this);
			blurFrame.addView(brushView);
			brushView.setImageBitmap(currentBitmap);
			sliderLayout.setVisibility(View.VISIBLE);
			int brushSize = AppState.brushSize;
			sizeSeekBar.setProgress(brushSize);
			sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(
					this));
		} catch (Exception e) {
		}
	}

	/**
	 * Touch mode exports blurFrame, while the mask, pip and char modes export maskFrame, where the
	 * overlay is drawn. In "nothing" mode no branch matches and nothing happens.
	 */
	private void exportBlurred() {
		try {
			if (currentMode.equals("touchblur")) {
				sliderLayout.setVisibility(View.GONE);
				blurFrame.setDrawingCacheEnabled(false);
				blurFrame.setDrawingCacheEnabled(true);
				blurFrame.buildDrawingCache();
				currentBitmap = blurFrame.getDrawingCache();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				AppState.imageBytes = stream.toByteArray();
				Intent intent = new Intent(this, MyShowImageActivity.class);
				intent.putExtra("boolean_value", false);
				startActivity(intent);
				finish();
			} else if (currentMode.equals("maskblur")
					|| currentMode.equals("pipblur")
					|| currentMode.equals("charblur")) {
				sliderLayout.setVisibility(View.GONE);
				maskFrame.setDrawingCacheEnabled(false);
				maskFrame.setDrawingCacheEnabled(true);
				maskFrame.buildDrawingCache();
				currentBitmap = maskFrame.getDrawingCache();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				AppState.imageBytes = stream.toByteArray();
				Intent intent = new Intent(this, MyShowImageActivity.class);
				intent.putExtra("boolean_value", false);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * newHeight sets the longer side, and the aspect ratio is kept. For example, 1400x1000 has
	 * ratio 1.4 and becomes 700x500, and 1000x2000 has ratio 0.5 and becomes 350x700. A square
	 * image takes the else branch and becomes 700x700.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int newHeight) {
		int width;
		int height;
		float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
		if (aspectRatio > 1) {
			width = newHeight;
			height = (int) (newHeight / aspectRatio);
		} else {
			width = (int) (newHeight * aspectRatio);
			height = newHeight;
		}
		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height,
				true);
		return newBitmap;
	}

	/**
	 * Shown while a panel is open: reverse and next are visible and skip is hidden. hideNavButtons
	 * flips all three back.
	 */
	public void showNavButtons() {
		reverseButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		skipButton.setVisibility(View.GONE);
	}

	public void hideNavButtons() {
		reverseButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		skipButton.setVisibility(View.VISIBLE);
	}

	/**
	 * If an interstitial is loaded, it is shown instead of leaving. Otherwise, or if
	 * interstitialAd is null or throws, the normal back action runs.
	 */
	@Override
	public void onBackPressed() {
		sliderLayout.setVisibility(View.GONE);
		try {
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			else
				super.onBackPressed();
		} catch (Exception e) {
			super.onBackPressed();
		}
	}

	/**
	 * Reset also shows the nav buttons, even when no panel is open. Undo and redo only hide the
	 * slider and hand off to the current brushView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_blur:
			onBackPressed();
			break;
		case R.id.btn_next_blur:
			exportBlurred();
			break;
		case R.id.btn_size:
			showSizeSlider();
			break;
		case R.id.btn_erase:
			applyEraser();
			break;
		case R.id.btn_blur:
			applyBlurEffect();
			break;
		case R.id.btn_reset_below:
			resetBlur();
			showNavButtons();
			break;
		case R.id.btn_reverse:
			toggleReverse();
			break;
		case R.id.touchblur:
			showTouchBlur();
			break;
		case R.id.maskblur:
			showMaskBlur();
			break;
		case R.id.charblur:
			showCharBlur();
			break;
		case R.id.pipblur:
			showPipBlur();
			break;
		case R.id.closetouch:
			hideTouchBlur();
			break;
		case R.id.closemask:
			hideMaskBlur();
			break;
		case R.id.closepip:
			hidePipBlur();
			break;
		case R.id.closechar:
			hideCharBlur();
			break;
		case R.id.btn_undo:
			sliderLayout.setVisibility(View.GONE);
			brushView.undo();
			break;
		case R.id.btn_redo:
			sliderLayout.setVisibility(View.GONE);
			brushView.redo();
			break;
		case R.id.zoom:
			Toast.makeText(getApplicationContext(),
					"Touch to zoom-in and zom-out", Toast.LENGTH_LONG).show();
			toggleZoom();
			break;
		case R.id.btn_skip:
			exportBaseImage();
			break;
		}
	}

	/**
	 * bindViews must run before the listeners below are set, because it fills the button fields.
	 * The brush size is reset to 20 on every create. The source is first scaled to 700 on its
	 * longer side. On screens at least 1080 wide and over 1900 tall it is instead rescaled from
	 * the original AppState.sourceImage to 1000.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_blur);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		reversed = false;
		bindViews();
		loadInterstitialAd();
		instance = this;
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adContainer = (AdView) findViewById(R.id.adView);
			adContainer.loadAd(adRequest);
		} catch (Exception e) {
		}
		brushView = new BrushView(this);
		brushView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		gpuImage = new GPUImage(getApplicationContext());
		sourceBitmap = AppState.sourceImage;
		displayMetrics = new DisplayMetrics();
		AppState.brushSize = 20;
		sourceBitmap = scaleBitmap(sourceBitmap, 700);
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			if (width >= 1080 && height > 1900)
				sourceBitmap = scaleBitmap(AppState.sourceImage, 1000);
		} catch (Exception e) {
		}
		GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
		gpuImage.setFilter(blurFilter);
		blurFilter.setBlurSize(4.0f);
		if (!AppState.colorSplashMode) {
			blurredBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
		} else {
			blurredBitmap = sourceBitmap;
		}
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		sizeButton.setOnClickListener(this);
		eraseButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		// On Honeycomb and later the task goes to the thread-pool executor so it runs in parallel
		// with other tasks; older versions use plain execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new ThumbnailLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, sourceBitmap);
		else
			new ThumbnailLoadTask(this).execute(sourceBitmap);
	}

	/**
	 * Only id 0 builds a dialog: a spinner that cannot be cancelled, so the progress and max
	 * values are not shown. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading");
			progressDialog.setProgress(2);
			progressDialog.setMax(100);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.getVolumeControlStream();
			progressDialog.show();
			return progressDialog;
		default:
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
