/*
 * Exercises MainActivity's buttons and the push-notification open handler, reading each outcome
 * from the intent the app starts next. Rate-us must fall back from the store link to the web page
 * when only the latter resolves. Each edit button must set AppState.editMode and open a source
 * dialog whose gallery or camera choice leads to MyCropActivity with the mode and photo origin as
 * extras. Opened notifications are routed by the prefix of their "customkey" value.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.graphics.Color;

import com.onesignal.OneSignal;
import com.onesignal.OSNotificationAction.ActionType;
import com.onesignal.OSNotificationOpenResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Pops the next intent started anywhere in the application, or returns null when none is
	 * pending; the cancelled-result and no-data checks rely on that null.
	 */
	private static Intent next() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void rateUsOpensTheStoreThenTheWebPage() {
		MainActivity activity = home();
		activity.findViewById(R.id.btn_rateus).performClick();
		// This first click succeeds with the store link because Robolectric does not require a
		// resolving activity until checkActivities is turned on.
		assertEquals(Uri.parse("market://details?id=selviria.photoblur.dslrcamera"), next().getData());

		// no store app: only the web page resolves
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=selviria.photoblur.dslrcamera"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// Clicking slidingimage is expected to run the same store-or-web flow, which now ends at
		// the web page.
		activity.findViewById(R.id.slidingimage).performClick();
		assertEquals(web.getData(), next().getData());
	}

	@Test
	public void privacyPolicyShowsItsText() {
		home().findViewById(R.id.imageView1).performClick();
		Intent intent = next();
		assertEquals(SelviriaPrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
		Activity policy = Robolectric.buildActivity(SelviriaPrivacyPolicyActivity.class, intent).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		// Finds the policy text by substring anywhere in the window, so exactly one view may
		// contain "personal information".
		policy.getWindow().getDecorView().findViewsWithText(found, "personal information", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}

	@Test
	public void eachEditButtonPicksAPhotoForItsMode() throws Exception {
		MainActivity activity = home();
		// buttons and modes are parallel: the button at index i must set modes[i]. Only the first
		// two are checked for colorSplashMode, which is false for btn_gallery and true for
		// btn_share_link.
		int[] buttons = { R.id.btn_gallery, R.id.btn_share_link, R.id.btn_camera, R.id.btn_moreapp };
		String[] modes = { "b", "c", "i", "p" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(modes[i], AppState.editMode);
			if (i < 2) {
				assertEquals(i == 1, AppState.colorSplashMode);
			}
			Dialog popup = ShadowDialog.getLatestDialog();
			assertTrue(popup.isShowing());
			// first option: the gallery
			popup.findViewById(R.id.imageView1).performClick();
			// Idling the main looper lets work queued by the click run before the dialog's state
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(popup.isShowing());
			ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			// The request codes the test expects: 11 for the gallery pick here and 12 for the
			// camera capture below, matched when the result comes back.
			assertEquals(11, pick.requestCode);
			// Registered through TestGallery so that the returned uri resolves to a file path,
			// which the activity must store in AppState.selectedImagePath.
			Uri photo = TestGallery.addPicture(activity.getCacheDir(), "photo.png", 40, 30, Color.RED);
			shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
			Intent crop = next();
			assertEquals(MyCropActivity.class.getName(), crop.getComponent().getClassName());
			assertEquals(modes[i], crop.getStringExtra("isFromblur"));
			assertEquals("gallery", crop.getStringExtra("camera"));
			assertEquals(photo, AppState.selectedImageUri);
			assertEquals(new File(activity.getCacheDir(), "photo.png").getPath(), AppState.selectedImagePath);
		}
		// second option: the camera, into AppState.tempImageFile
		TestGallery.addPicture(activity.getCacheDir(), "photo.png", 40, 30, Color.RED);
		activity.findViewById(R.id.btn_camera).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageView2).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(12, capture.requestCode);
		assertEquals(Uri.fromFile(AppState.tempImageFile), capture.intent.getParcelableExtra("output"));
		// The capture result carries no data intent, so the activity has to find the photo through
		// AppState.tempImageFile, which was passed as the output extra.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		Intent crop = next();
		// btn_camera sets mode "i", as in the loop, and the camera route marks the origin as
		// "cameraimage".
		assertEquals("i", crop.getStringExtra("isFromblur"));
		assertEquals("cameraimage", crop.getStringExtra("camera"));
		// a cancelled pick opens nothing
		shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertNull(next());
	}

	@Test
	public void openedNotificationOpensItsTarget() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The notification checks below need the application object that Robolectric built from
		// the manifest to be MyApplication.
		assertTrue(app instanceof MyApplication);
		// The text after "Url-" is taken as a package name and opened on its store page, and the
		// text after "Web-" is opened as an address. Any other value opens SplashActivity.
		OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject().put("customkey", "Url-com.example.app"), ActionType.Opened));
		assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.app"), next().getData());
		OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject().put("customkey", "Web-http://example.com/news"), ActionType.Opened));
		assertEquals(Uri.parse("http://example.com/news"), next().getData());
		OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject().put("customkey", "hello"), ActionType.Opened));
		Intent splash = next();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		// the splash screen is the launcher and opens the home screen
		assertEquals(splash.getComponent(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
		Robolectric.buildActivity(SplashActivity.class, splash).setup();
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		// no additional data: nothing opens
		OneSignal.notificationOpened(new OSNotificationOpenResult(null, ActionType.Opened));
		assertNull(next());
	}
}
