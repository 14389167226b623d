/*
 * With StubServer listing three apps, checks that MainActivity's banner skips the one registered
 * as installed and shows the others in turn. A tap on each picture must open the store page for
 * that app's package. When there is no active network, the banner must stay GONE.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/** The stand-in server lists three apps: redcam (red), greenpad (green) and bluenote (blue). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsBannerTest {

	/**
	 * Reads the banner bitmap's top-left pixel. A result of 0 means no bitmap yet, which is the
	 * same value as fully transparent, so the expected picture colours must be opaque.
	 */
	private static int shownColor(ImageView banner) {
		return banner.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(0, 0) : 0;
	}

	/** Runs the main looper until the banner shows a picture other than before (at most 10 s), then taps it. */
	private static Uri tapNextPicture(MainActivity main, int before, int color) throws InterruptedException {
		// Waits until a picture other than before is shown; passing 0 as before simply waits for
		// the first picture.
		for (int i = 0; i < 200 && (shownColor(main.bannerAnimImage) == 0 || shownColor(main.bannerAnimImage) == before); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(color, shownColor(main.bannerAnimImage));
		assertEquals(View.VISIBLE, main.bannerAnimImage.getVisibility());
		main.bannerAnimImage.performClick();
		return shadowOf(main).getNextStartedActivity().getData();
	}

	@Test
	public void onlineTheBannerCyclesThroughTheAppsNotInstalledAndATapOpensTheirStorePage() throws Exception {
		StubServer.start();
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName redcam = new ComponentName("com.example.redcam", "com.example.redcam.Main");
		// An activity with a MAIN/LAUNCHER filter makes redcam count as installed, so the banner
		// must skip it and start with greenpad.
		packages.addActivityIfNotPresent(redcam);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(redcam, launcher);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Uri.parse("market://details?id=com.example.greenpad"), tapNextPicture(main, 0, Color.GREEN));
		assertEquals(Uri.parse("market://details?id=com.example.bluenote"), tapNextPicture(main, Color.GREEN, Color.BLUE));
	}

	@Test
	public void offlineTheBannerStaysHidden() throws Exception {
		StubServer.start();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives background work a second of real time before idling, so a banner that wrongly
		// appeared while offline would be caught.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.bannerAnimImage.getVisibility());
	}
}
