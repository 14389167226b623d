/*
 * Checks that choosing an effect builds ImageEffectsActivity.effectBitmap from a 64x96 red photo
 * plus the effect's layers from assets. It also checks that a config missing a key stops drawing
 * but keeps the layers already drawn. pickSpotlight routes the pick through SelectEffectsActivity
 * and feeds its result back. It then runs the paused AsyncTask executor and the main looper, so
 * the composition has finished before any pixel is read.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectsTest {
	/**
	 * The colour a pure red pixel is expected to take once the photo is grayed.
	 */
	static final int GRAY_RED = Color.rgb(54, 54, 54);

	/** Its config.json loses the second layer's "top". */
	public static class MissingKeyEffects extends ImageEffectsActivity {
		@Override
		InputStream openEffectAsset(String folder, String name) {
			if (!name.equals("config.json")) {
				return super.openEffectAsset(folder, name);
			}
			try {
				JSONObject config = new JSONObject(AssetReader.readText(super.openEffectAsset(folder, name)));
				config.getJSONArray("layers").getJSONObject(1).remove("top");
				return new ByteArrayInputStream(config.toString().getBytes("UTF-8"));
			} catch (Exception e) {
				// Any read or parse failure is rethrown unchecked, since the overridden method
				// declares no checked exception.
				throw new RuntimeException(e);
			}
		}
	}

	/** Picks the first effect (spotlight: gray photo, a square cut from the photo, a yellow star). */
	private Bitmap pickSpotlight(Class<? extends ImageEffectsActivity> screen) {
		// AsyncTasks are queued on a paused executor, so the composition runs only at runAll,
		// after the result has been delivered.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		AppState.sourceImage = Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888);
		AppState.sourceImage.eraseColor(Color.RED);
		ImageEffectsActivity effects = Robolectric.buildActivity(screen).setup().get();
		effects.findViewById(R.id.btn_effects).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(effects).getNextStartedActivityForResult();
		Activity select = Robolectric.buildActivity(SelectEffectsActivity.class, pick.intent).setup().get();
		ListView list = (ListView) select.findViewById(R.id.effectList);
		assertEquals(2, list.getCount());
		shadowOf(list).performItemClick(0);
		// Hands the selection screen's result code and intent back to the effects screen, as if it
		// had returned.
		shadowOf(effects).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shown = ((BitmapDrawable) effects.effectImage.getDrawable()).getBitmap();
		assertSame(ImageEffectsActivity.effectBitmap, shown);
		// (10, 600) lies away from the mask and star, so it shows only the grayed photo.
		assertEquals(GRAY_RED, shown.getPixel(10, 600));
		// the mask's square (270..370) shows the photo, the rest of the mask's box stays gray
		assertEquals(Color.RED, shown.getPixel(320, 320));
		assertEquals(GRAY_RED, shown.getPixel(230, 230));
		return shown;
	}

	@Test
	public void choosingAnEffectComposesItFromThePhotoAndItsLayers() {
		// (72, 72) falls on the yellow star, the layer drawn last when every layer loads.
		assertEquals(Color.rgb(0xFF, 0xEB, 0x3B), pickSpotlight(ImageEffectsActivity.class).getPixel(72, 72));
	}

	@Test
	public void aMissingKeyLeavesTheLayersDrawnSoFar() {
		// With the second layer's "top" gone, the star is never drawn and (72, 72) stays gray. The
		// mask square checked in pickSpotlight is still present.
		assertEquals(GRAY_RED, pickSpotlight(MissingKeyEffects.class).getPixel(72, 72));
	}
}
