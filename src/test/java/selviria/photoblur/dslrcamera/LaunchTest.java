/*
 * Starts the app from the manifest's launcher intent and checks that it forwards to MainActivity.
 * It waits for the slideshow timer to advance slideIndex, then saves the drawn screen to a file.
 * Finally it checks that destroying the activity ends every Timer thread that appeared after the
 * snapshot taken just before MainActivity was set up.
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
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Set;

/**
 * Starts the app as Android would, from the manifest's launcher, and saves a picture of the
 * screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launcherOpensTheHomeScreenAndItsSlideshowMoves() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is loaded by name from the resolved intent, so the test follows
		// whatever the manifest declares.
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent home = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Snapshot of live threads, so that only threads started during MainActivity's life are
		// checked at the end.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
		MainActivity main = controller.get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_gallery).getVisibility());

		// the timer's first tick comes after a second
		for (int i = 0; i < 50 && main.slideIndex == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, main.slideIndex);

		View decor = main.getWindow().getDecorView();
		// The decor already has its laid-out size after setup. NATIVE graphics mode is what makes
		// draw produce real pixels.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// Relative path resolved against the working directory; the target folder must already
		// exist or the stream fails to open.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
		out.close();

		// the slideshow's timers end with the screen
		controller.pause().stop().destroy();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only new threads named "Timer-…", the default name of java.util.Timer threads, are
			// checked, and each gets up to 2 s to stop.
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}
}
