/*
 * Checks the result screen against a striped picture handed over through AppState. Each test
 * starts from the setup that encodes the picture as PNG and opens the activity with AsyncTask work
 * held on a paused executor. idle then drains that work and the main looper. Screenshots of the
 * image frame show whether a mode and seek-bar release changed the picture and whether saving
 * wrote a file and closed the screen.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultScreenTest {
	PausedExecutorService executor = new PausedExecutorService();
	Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
	MyShowImageActivity screen;

	/** The editor's export, in stripes (a blur changes them), opened as the editor opens it. */
	@Before
	public void open() {
		for (int x = 0; x < 80; x++) {
			for (int y = 0; y < 60; y++) {
				// Stripes are four pixels wide: x 0 to 3 are red, 4 to 7 blue, and so on, so a
				// blur mixes neighbouring stripes.
				picture.setPixel(x, y, x / 4 % 2 == 0 ? Color.RED : Color.BLUE);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		AppState.imageBytes = png.toByteArray();
		// Background tasks wait on this executor until idle runs them, which lets each test choose
		// when they finish.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		screen = Robolectric.buildActivity(MyShowImageActivity.class).setup().get();
		idle();
	}

	private void idle() {
		// Background tasks run first, so the results they post to the main thread are queued
		// before the looper is drained.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Bitmap shown() {
		View frame = screen.imageFrame;
		Bitmap shot = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(shot));
		return shot;
	}

	@Test
	public void showsTheExportAndEachModeChangesItOnRelease() {
		assertFalse(screen.loadingDialog.isShowing());
		assertShowsTheExport();
		SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekBar);
		int progress = 10;
		Bitmap before;
		for (int mode : new int[] { R.id.btn_blur, R.id.btn_circle, R.id.btn_padding }) {
			screen.findViewById(mode).performClick();
			idle();
			before = shown();
			// Progress grows to 40, then 70, then 100, so each mode gets a value it has not had
			// before.
			seekBar.setProgress(progress += 30);
			// setProgress does not fire a release, so the listener is called directly.
			shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
			idle();
			assertFalse(before.sameAs(shown()));
		}
		// Blur at 0 gives the sharp export back.
		screen.findViewById(R.id.btn_blur).performClick();
		seekBar.setProgress(0);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idle();
		assertShowsTheExport();
	}

	private void assertShowsTheExport() {
		Bitmap shown = shown();
		assertEquals(80, shown.getWidth());
		for (int x = 0; x < 80; x++) {
			// Only the middle row, y = 30, is compared, pixel for pixel.
			assertEquals(picture.getPixel(x, 30), shown.getPixel(x, 30));
		}
	}

	@Test
	public void saveWritesThePictureIntoTheSaveFolderAndCloses() {
		screen.findViewById(R.id.btn_save).performClick();
		idle();
		File[] saved = AppState.getSaveFolder().listFiles();
		assertEquals(1, saved.length);
		Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(screen.imageView.getWidth(), file.getWidth());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		assertTrue(screen.isFinishing());
	}
}
