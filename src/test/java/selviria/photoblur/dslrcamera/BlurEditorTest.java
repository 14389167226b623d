package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The editor's area is 320x352; the frames around the photo (60x40 or 150x100) wrap it at 320x213, rows 69 to 281. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurEditorTest {

	private static MyBlurActivity open(boolean colorSplash) {
		// a red and blue checkerboard: blurred, it turns purple
		Bitmap checkerboard = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 2400; i++) {
			checkerboard.setPixel(i % 60, i / 60, (i % 60 + i / 60) % 2 == 0 ? Color.RED : Color.BLUE);
		}
		return open(colorSplash, checkerboard);
	}

	private static MyBlurActivity open(boolean colorSplash, Bitmap photo) {
		AppState.colorSplashMode = colorSplash;
		AppState.sourceImage = photo;
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		MyBlurActivity activity = Robolectric.buildActivity(MyBlurActivity.class).setup().get();
		executor.runAll();
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static void click(MyBlurActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The editor's whole area, margins included, with the frame that shows drawn at its place. */
	private static Bitmap shot(MyBlurActivity activity) {
		View area = (View) activity.zoomView.getParent();
		View frame = activity.maskFrame.getVisibility() == View.VISIBLE ? activity.maskFrame : activity.blurFrame;
		Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(frame.getLeft(), frame.getTop());
		frame.draw(canvas);
		return bitmap;
	}

	private static Bitmap shot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * How many of the pixels x = 60..259 of row y differ between the two pictures by more than the
	 * rounding of a tool's flattening.
	 */
	private static int changed(Bitmap a, Bitmap b, int y) {
		int n = 0;
		for (int x = 60; x < 260; x++) {
			n += near(a.getPixel(x, y), b.getPixel(x, y)) ? 0 : 1;
		}
		return n;
	}

	private static boolean near(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 8;
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A finger drawn across the photo along row y. */
	private static void stroke(MyBlurActivity activity, int y) {
		touch(activity.zoomView, MotionEvent.ACTION_DOWN, 30, y);
		for (int x = 30; x <= 290; x += 10) {
			touch(activity.zoomView, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(activity.zoomView, MotionEvent.ACTION_UP, 290, y);
	}

	private static void tap(MyBlurActivity activity, int x, int y) {
		touch(activity.zoomView, MotionEvent.ACTION_DOWN, x, y);
		touch(activity.zoomView, MotionEvent.ACTION_UP, x, y);
	}

	/** Two fingers moving apart from (160, 181). */
	private static void pinch(View view) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		ids[1].id = 1;
		int[] actions = { MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE };
		for (int step = 0; step < 3; step++) {
			at[0].x = 120 - 55 * step;
			at[1].x = 200 + 55 * step;
			at[0].y = at[1].y = 181;
			view.dispatchTouchEvent(MotionEvent.obtain(0, step, actions[step], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** Opens touch mode and draws across row 181: the frame before and after. */
	private static Bitmap[] firstStroke(MyBlurActivity activity) {
		click(activity, R.id.touchblur);
		Bitmap before = shot(activity);
		stroke(activity, 181);
		return new Bitmap[] { before, shot(activity) };
	}

	@Test
	public void brushRevealsTheBlurAndTheToolsWork() {
		MyBlurActivity activity = open(false);
		Bitmap[] shots = firstStroke(activity);
		Bitmap sharp = shots[0], blurred = shots[1];
		assertTrue(changed(sharp, blurred, 181) > 150);
		assertEquals(0, changed(sharp, blurred, 221));

		click(activity, R.id.btn_undo);
		assertEquals(0, changed(sharp, shot(activity), 181));
		click(activity, R.id.btn_redo);
		assertEquals(0, changed(blurred, shot(activity), 181));
		// a tap blurs a spot as wide as the brush
		tap(activity, 160, 111);
		int spot = changed(sharp, shot(activity), 111);
		assertTrue(spot > 5 && spot < 25);

		// a wider brush reaches row 201, and keeps its size when Size is pressed again; lifting the
		// finger from the slider hides it
		click(activity, R.id.btn_size);
		assertEquals(View.VISIBLE, activity.sliderLayout.getVisibility());
		SeekBar slider = (SeekBar) activity.findViewById(R.id.slider_view_seek_bar);
		slider.setProgress(50);
		assertEquals(50, AppState.brushSize);
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		idle();
		stroke(activity, 181);
		assertTrue(changed(sharp, shot(activity), 201) > 150);
		click(activity, R.id.btn_size);
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		idle();
		stroke(activity, 241);
		assertTrue(changed(sharp, shot(activity), 261) > 150);

		// the eraser brings the sharp photo back
		click(activity, R.id.btn_erase);
		stroke(activity, 181);
		assertEquals(0, changed(sharp, shot(activity), 181));

		click(activity, R.id.btn_reset_below);
		assertEquals(0, changed(sharp, shot(activity), 201));

		// reversed, the blurred photo is on top and the brush reveals the sharp one
		click(activity, R.id.btn_reverse);
		Bitmap reversed = shot(activity);
		assertTrue(changed(sharp, reversed, 221) > 150);
		stroke(activity, 181);
		assertEquals(0, changed(sharp, shot(activity), 181));

		// while zooming, fingers zoom and do not draw; a tool draws again, until Zoom is pressed again
		click(activity, R.id.zoom);
		Bitmap before = shot(activity);
		stroke(activity, 221);
		assertEquals(0, changed(before, shot(activity), 221));
		click(activity, R.id.btn_erase);
		stroke(activity, 181);
		assertTrue(changed(sharp, shot(activity), 181) > 150);
		click(activity, R.id.zoom);
		pinch(activity.zoomView);
		assertTrue(activity.blurFrame.getScaleX() > 1.5f);
	}

	/** Skip exports the photo as it is, next the edit; both open the result screen. */
	private static void export(MyBlurActivity activity, int button) {
		click(activity, button);
		Bitmap exported = BitmapFactory.decodeByteArray(AppState.imageBytes, 0, AppState.imageBytes.length);
		assertEquals(320, exported.getWidth());
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(MyShowImageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void maskPipAndCharacterModesApplyTheTappedItemAndExport() {
		MyBlurActivity activity = open(false);
		export(activity, R.id.btn_skip);
		int[] modes = { R.id.maskblur, R.id.pipblur, R.id.charblur };
		int[] closes = { R.id.closemask, R.id.closepip, R.id.closechar };
		HorizontalListView[] lists = { activity.maskList, activity.pipList, activity.charList };
		Bitmap sharp = null, blurred = shot(activity.tmpBlurImage);
		int top = activity.maskFrame.getTop();
		for (int i = 0; i < 3; i++) {
			click(activity, modes[i]);
			assertEquals(View.VISIBLE, ((View) lists[i].getParent()).getVisibility());
			assertEquals(2, lists[i].getChildCount());
			if (i == 0) {
				// no shape yet: the whole photo is sharp
				sharp = shot(activity);
			}
			View first = lists[i].getChildAt(0);
			touch(lists[i], MotionEvent.ACTION_DOWN, first.getWidth() / 2, first.getHeight() / 2);
			touch(lists[i], MotionEvent.ACTION_UP, first.getWidth() / 2, first.getHeight() / 2);
			idle();
			// the shape in the middle keeps the sharp photo, the blur shows around it
			Bitmap after = shot(activity);
			assertTrue(near(sharp.getPixel(160, 181), after.getPixel(160, 181)));
			assertEquals(blurred.getPixel(72, 82 - top), after.getPixel(72, 82));
			// a finger moves the shape
			touch(activity.touchImageView, MotionEvent.ACTION_DOWN, 160, 181);
			touch(activity.touchImageView, MotionEvent.ACTION_MOVE, 220, 181);
			assertEquals(60, activity.touchImageView.offsetX, 0.1);
			if (i < 2) {
				click(activity, closes[i]);
			}
		}
		export(activity, R.id.btn_next_blur);
	}

	@Test
	public void colourSplashShowsTheColourWhereTheBrushPasses() {
		Bitmap[] shots = firstStroke(open(true));
		Bitmap grey = shots[0], splashed = shots[1];
		int coloured = 0;
		for (int x = 60; x < 260; x++) {
			int g = grey.getPixel(x, 181), c = splashed.getPixel(x, 181);
			// luma: 0.299 red, 0.114 blue
			assertTrue(Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g) && Color.red(g) > 28 && Color.red(g) < 77);
			coloured += Color.red(c) != Color.green(c) ? 1 : 0;
		}
		assertTrue(coloured > 180);
		assertEquals(0, changed(grey, splashed, 221));
	}

	@Test
	public void theColourToolRevealsThePictureUnderTheBrushAndLeavesTheMargin() {
		// bands of 10 rows: red, blue, green, red...; shown 2.13 times as tall
		Bitmap bands = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
		int[] colours = { Color.RED, Color.BLUE, Color.GREEN };
		for (int i = 0; i < 15000; i++) {
			bands.setPixel(i % 150, i / 150, colours[i / 1500 % 3]);
		}
		MyBlurActivity activity = open(true, bands);
		click(activity, R.id.touchblur);
		Bitmap before = shot(activity);
		click(activity, R.id.btn_blur);
		// the photo's row 35 (red), and the margin above the photo
		stroke(activity, 69 + 75);
		stroke(activity, 30);
		Bitmap after = shot(activity);
		for (int x = 60; x < 260; x++) {
			int c = after.getPixel(x, 69 + 75);
			assertTrue(Color.red(c) > 200 && Color.green(c) < 50 && Color.blue(c) < 50);
		}
		assertEquals(0, changed(before, after, 30));
	}
}
