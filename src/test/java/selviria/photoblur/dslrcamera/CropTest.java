/*
 * Drives MyCropActivity through each of its four modes ("i", "p", "b", "c") for both a gallery
 * pick and a camera file. For each one it checks which screen opens next, the aspect ratio and
 * source colour of the bitmap left in AppState.sourceImage, and that the crop screen finishes. The
 * AppState fields are filled before any crop screen is built, because setup reads them. Afterwards
 * it checks that gallery cursors were closed and that no open descriptor still points at the
 * camera file, then covers skip and back.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

	/**
	 * Builds the activity through setup with the two extras it reads: the edit mode under
	 * "isFromblur" and the photo's origin under "camera".
	 */
	private static MyCropActivity crop(String mode, String source) {
		Intent intent = new Intent().putExtra("isFromblur", mode).putExtra("camera", source);
		return Robolectric.buildActivity(MyCropActivity.class, intent).setup().get();
	}

	/**
	 * Takes the next started activity off the application shadow's queue, so each call sees a
	 * later start than the one before.
	 */
	private static String next() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Resolves a /proc/self/fd entry to its target. A descriptor closed between listing and
	 * reading throws, and the null returned then never matches the camera file.
	 */
	private static Object readLink(File fd) {
		try {
			return Files.readSymbolicLink(fd.toPath());
		} catch (Exception gone) {
			return null;
		}
	}

	@Test
	public void cropsGalleryAndCameraPhotosInTheModesRatioSkipsAndGoesBack() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		AppState.selectedImageUri = TestGallery.addPicture(dir, "photo.png", 300, 200, Color.RED);
		AppState.tempImageFile = new File(dir, "camera.png");
		TestGallery.writePicture(AppState.tempImageFile, 300, 200, Color.BLUE);
		String[] modes = { "i", "p", "b", "c" };
		Class<?>[] screens = { ImageEffectsActivity.class, PIP_photo_Activity.class, MyBlurActivity.class, MyBlurActivity.class };
		// Expected width/height for each mode, in the same order as modes. For example, mode "i"
		// expects 2/3, so the 300x200 photo crops to about 133x200; the 0.02 tolerance absorbs
		// integer rounding.
		float[] ratios = { 2 / 3f, 1, 1.5f, 1.5f };
		String[] sources = { "gallery", "cameraimage" };
		for (int s = 0; s < 2; s++) {
			for (int i = 0; i < modes.length; i++) {
				MyCropActivity activity = crop(modes[i], sources[s]);
				activity.findViewById(R.id.btn_next).performClick();
				assertEquals(screens[i].getName(), next());
				Bitmap cropped = AppState.sourceImage;
				assertEquals(ratios[i], cropped.getWidth() / (float) cropped.getHeight(), 0.02);
				// the camera file replaces the earlier gallery pick
				assertEquals(s == 0 ? Color.RED : Color.BLUE, cropped.getPixel(0, 0));
				assertTrue(activity.isFinishing());
			}
		}
		// the photo's orientation query and the camera file are let go
		for (Cursor cursor : TestGallery.cursors) {
			assertTrue(cursor.isClosed());
		}
		// Lists every descriptor this process holds, so a stream left open on the camera file
		// would show up as a link to its canonical path.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(AppState.tempImageFile.getCanonicalPath().equals(String.valueOf(readLink(fd))));
		}
		// skip hands on the whole photo; mode "i" has no skip
		crop("b", "cameraimage").findViewById(R.id.btn_skip).performClick();
		assertEquals(MyBlurActivity.class.getName(), next());
		assertEquals(300, AppState.sourceImage.getWidth());
		MyCropActivity effects = crop("i", "gallery");
		assertEquals(View.GONE, effects.findViewById(R.id.btn_skip).getVisibility());
		effects.findViewById(R.id.btnback).performClick();
		assertTrue(effects.isFinishing());
	}
}
