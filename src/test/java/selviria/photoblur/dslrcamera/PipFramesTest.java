/*
 * Tests PIP_photo_Activity with bundled frames, frames stored under filesDir/pipandroid/<name>
 * with or without an_layout.json, and frames fetched from StubServer. It also covers replacing the
 * photo from the library or camera, and saving and sharing. Before each test, a 100x100 red photo
 * is placed in AppState and AsyncTasks are routed to a paused executor. settle() alternates idling
 * and running tasks until none remain, since loading a frame can queue further work. Results are
 * read by drawing the decor and sampling the mask centre, computed from maskLayoutParams, and
 * points covered by the frame.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import app.mask.NamedFlag;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipFramesTest {
	/**
	 * Expected colours at sampled points for bundled frame 0, bundled frame 1 and the frame served
	 * by StubServer.
	 */
	private static final int FRAME0 = 0xFF00838F, FRAME1 = 0xFF2E7D32, SERVER_FRAME = 0xFFF9A825;
	/**
	 * JUnit makes a new instance for each test method, so tasks queued by one test never reach
	 * another.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void squarePhoto() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		AppState.sourceImage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		AppState.sourceImage.eraseColor(Color.RED);
	}

	private PIP_photo_Activity start() {
		PIP_photo_Activity activity = Robolectric.buildActivity(PIP_photo_Activity.class).setup().get();
		settle();
		return activity;
	}

	/** Runs the background tasks, and those that they start, to their end. */
	private void settle() {
		// Idles the looper before each runAll, so tasks posted from the main thread are queued
		// before the check; the loop ends once runAll finds nothing to run.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	private void pick(PIP_photo_Activity activity, int position) {
		((ListView) activity.findViewById(R.id.frameList)).performItemClick(null, position, position);
		settle();
	}

	private static int pixel(Activity activity, int x, int y) {
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		return screen.getPixel(x, y);
	}

	/** The centre of the mask on the screen. */
	private static int maskPixel(PIP_photo_Activity activity) {
		// Mask centre: left margin plus half the width, top margin plus half the height.
		return pixel(activity, activity.maskLayoutParams.leftMargin + activity.maskLayoutParams.width / 2,
				activity.maskLayoutParams.topMargin + activity.maskLayoutParams.height / 2);
	}

	/**
	 * Builds a frame folder of the same shape as downloaded ones: an 8x8 blue thumb.png,
	 * pip_frame.png copied from the bundled frame1 asset, and a white 100x100 pip_mask.png. When
	 * layout is true it also writes an an_layout.json that puts frame_0's mask at (30, 70) on a
	 * 720x1280 grid.
	 */
	private static void frameFolder(String name, boolean layout) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File folder = new File(app.getFilesDir(), "pipandroid/" + name);
		folder.mkdirs();
		TestGallery.writePicture(new File(folder, "thumb.png"), 8, 8, Color.BLUE);
		BitmapFactory.decodeStream(app.getAssets().open("Other/frame1/moby.png"))
				.compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(new File(folder, "pip_frame.png")));
		TestGallery.writePicture(new File(folder, "pip_mask.png"), 100, 100, Color.WHITE);
		if (layout) {
			FileWriter json = new FileWriter(new File(folder, "an_layout.json"));
			json.write("{\"frame_0\": {\"mask_x\": 30, \"mask_y\": 70, \"ColorCode\": -1, \"zoom\": 1.0}}");
			json.close();
		}
	}

	@Test
	public void bundledFrameShowsThePhotoInsideItsMask() {
		PIP_photo_Activity activity = start();
		// frame 0 opens with the screen: its mask sits at (47, 55) of 720x1280
		assertEquals(320 * 47 / 720, activity.maskLayoutParams.leftMargin);
		assertEquals(Color.RED, maskPixel(activity));
		assertEquals(FRAME0, pixel(activity, 150, 300));
		pick(activity, 1);
		assertEquals(320 * 33 / 720, activity.maskLayoutParams.leftMargin);
		assertEquals(Color.RED, maskPixel(activity));
		assertEquals(FRAME1, pixel(activity, 150, 300));
	}

	@Test
	public void downloadedFrameLoadsThroughItsLayoutOrFrameZeros() throws Exception {
		frameFolder("a", true);
		frameFolder("b", false);
		PIP_photo_Activity activity = start();
		// Folders found on the device are listed after the two bundled frames, so "a" is item 2
		// and "b" item 3, each labelled with its thumbnail path.
		assertEquals(new File(activity.getFilesDir(), "pipandroid/a/thumb.png").getPath(), activity.frameItems.get(2).label);
		// without an_layout.json the frame takes frame 0's layout
		pick(activity, 3);
		// Frame 0's mask is 100 design units wide, so it must scale to screenWidth * 100 / 720.
		assertEquals(320 * 47 / 720, activity.maskLayoutParams.leftMargin);
		assertEquals(activity.screenWidth * 100 / 720, activity.maskLayoutParams.width);
		assertEquals(FRAME1, pixel(activity, 150, 300));
		pick(activity, 2);
		assertEquals(320 * 30 / 720, activity.maskLayoutParams.leftMargin);
		// Vertical units scale by 470 over 1280, so a mask_y of 70 gives 470 * 70 / 1280 = 25 px.
		assertEquals(470 * 70 / 1280, activity.maskLayoutParams.topMargin);
		assertEquals(Color.RED, maskPixel(activity));
		// a folder without its mask leaves the frame that is shown
		frameFolder("c", true);
		// Without its mask, folder "c" (item 4) cannot load, so the photo in the earlier frame
		// must stay on screen.
		new File(activity.getFilesDir(), "pipandroid/c/pip_mask.png").delete();
		activity = start();
		pick(activity, 4);
		// The latest dialog must not be left showing after the failed load.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Color.RED, maskPixel(activity));
	}

	@Test
	public void frameNotOnTheDeviceIsFetchedThenLoads() throws Exception {
		StubServer.start();
		PIP_photo_Activity activity = start();
		// Item 2 is a server frame that is not yet on the device, so it starts disabled; picking
		// it must download it and enable it.
		NamedFlag item = activity.frameItems.get(2);
		assertFalse(item.enabled);
		pick(activity, 2);
		assertTrue(item.enabled);
		assertTrue(new File(activity.getFilesDir(), "pipandroid/frame2/an_layout.json").isFile());
		// The served layout puts the mask at x = 360, so the margin is 320 * 360 / 720 = 160 px.
		assertEquals(320 * 360 / 720, activity.maskLayoutParams.leftMargin);
		assertEquals(Color.RED, maskPixel(activity));
		assertEquals(SERVER_FRAME, pixel(activity, 150, 100));
		// once fetched, it is listed as on the device
		assertTrue(start().frameItems.get(2).enabled);

		NamedFlag missing = new NamedFlag("none", false);
		// A task pointed at a path that does not exist must leave the flag false and show the
		// download-failed toast.
		new OpenPipItemTask(activity, new File(activity.getFilesDir(), "gone").getPath(), "pipandroid", missing).execute();
		settle();
		assertFalse(missing.enabled);
		assertEquals("Could not download the frame", ShadowToast.getTextOfLatestToast());
	}

	private static ShadowActivity.IntentForResult choose(PIP_photo_Activity activity, int option) {
		activity.findViewById(R.id.btn_action).performClick();
		// The options list is the first child of the dialog's content view. Option 0 is the camera
		// and option 1 the library.
		ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		options.performItemClick(null, option, option);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void photoFromTheLibraryOrCameraReplacesTheOneInTheMask() throws Exception {
		PIP_photo_Activity activity = start();
		ShadowActivity.IntentForResult pick = choose(activity, 1);
		// The request codes the test expects: 4 for the library pick and 3 for the camera.
		assertEquals(4, pick.requestCode);
		Uri photo = TestGallery.addPicture(activity.getCacheDir(), "photo.png", 60, 60, Color.BLUE);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(Color.BLUE, maskPixel(activity));

		ShadowActivity.IntentForResult capture = choose(activity, 0);
		assertEquals(3, capture.requestCode);
		assertEquals(Uri.fromFile(activity.cameraFile), capture.intent.getParcelableExtra("output"));
		// The camera result carries no data, so the test writes the picture into cameraFile itself
		// before delivering the result.
		TestGallery.writePicture(activity.cameraFile, 60, 60, Color.GREEN);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertEquals(Color.GREEN, maskPixel(activity));
	}

	@Test
	public void saveWritesThePictureAndShareOffersIt() throws Exception {
		PIP_photo_Activity activity = start();
		activity.findViewById(R.id.btn_share).performClick();
		settle();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing must first save into AppState.getSaveFolder(), then start a chooser wrapping an
		// intent whose EXTRA_STREAM is that file.
		assertEquals(Uri.fromFile(activity.savedImage), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(AppState.getSaveFolder(), activity.savedImage.getParentFile());

		activity.findViewById(R.id.btn_save).performClick();
		settle();
		Bitmap saved = BitmapFactory.decodeFile(activity.savedImage.getPath());
		// The saved picture has pipLayout's width, so the on-screen mask centre samples the photo
		// in it. Near-red rather than exact red allows for the saved encoding.
		assertEquals(activity.findViewById(R.id.pipLayout).getWidth(), saved.getWidth());
		int red = saved.getPixel(activity.maskLayoutParams.leftMargin + activity.maskLayoutParams.width / 2,
				activity.maskLayoutParams.topMargin + activity.maskLayoutParams.height / 2);
		assertTrue(Color.red(red) > 240 && Color.green(red) < 16 && Color.blue(red) < 16);
		// Unlike share, save must finish the activity.
		assertTrue(activity.isFinishing());
	}
}
