/*
 * Tests the saved-images grid and the single-image screen. start() routes AsyncTasks to a paused
 * executor and builds the activity, then idle() runs the queued tasks and the main looper, so
 * loaded content is present when start returns. The same executor also serves tasks started later,
 * such as sharing. An empty folder must give an empty grid and two files two cells. Tapping a cell
 * passes its path under "imageID" and finishes the grid screen. Share and set-as must each start a
 * chooser whose target points to a file that decodes.
 */
package selviria.photoblur.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyImagesTest {
	/**
	 * Created per test instance. overrideExecutor in start must run before the activity launches
	 * any AsyncTask.
	 */
	PausedExecutorService executor = new PausedExecutorService();

	private <T extends Activity> T start(Class<T> screen, Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Background tasks run first, then the main looper, so results posted back by those tasks are
	 * applied before any check.
	 */
	private void idle() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gridShowsTheSavedImagesAndATapOpensOne() throws Exception {
		File folder = AppState.getSaveFolder();
		folder.mkdirs();
		GridView grid = (GridView) start(Save_Images_ShowActivity.class, null).findViewById(R.id.gridView1);
		// Counts laid-out cells; with no images in the folder none are created.
		assertEquals(0, grid.getChildCount());

		TestGallery.writePicture(new File(folder, "a.jpg"), 40, 30, Color.RED);
		TestGallery.writePicture(new File(folder, "b.png"), 40, 30, Color.BLUE);
		Save_Images_ShowActivity list = start(Save_Images_ShowActivity.class, null);
		grid = (GridView) list.findViewById(R.id.gridView1);
		assertEquals(2, grid.getChildCount());
		BitmapDrawable thumb = (BitmapDrawable) ((ImageView) grid.getChildAt(1).findViewById(R.id.grid_item)).getDrawable();
		// getPixel(64, 64) on a thumbnail made from a 40x30 picture means the thumbnail must be
		// scaled up to more than 64 px on each side.
		assertEquals(Color.BLUE, thumb.getBitmap().getPixel(64, 64));

		// Cell 1 holds b.png, as the blue thumbnail shows, so a.jpg is expected to be listed
		// first.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(new File(folder, "b.png").getPath(), open.getStringExtra("imageID"));
		assertTrue(list.isFinishing());
		Image_Activity image = start(Image_Activity.class, open);
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) image.findViewById(R.id.imageView)).getDrawable();
		// (20, 15) lies within the original 40x30 size of the picture read back from the passed
		// path.
		assertEquals(Color.BLUE, shown.getBitmap().getPixel(20, 15));
	}

	@Test
	public void shareAndSetAsStartChoosersWithTheImageFile() throws Exception {
		File file = new File(AppState.getSaveFolder(), "a.png");
		file.getParentFile().mkdirs();
		TestGallery.writePicture(file, 40, 30, Color.RED);
		Image_Activity image = start(Image_Activity.class, new Intent().putExtra("imageID", file.getPath()));
		// Parallel arrays: btn_share_image must lead to ACTION_SEND and btn_set_as to
		// ACTION_ATTACH_DATA.
		String[] actions = { Intent.ACTION_SEND, Intent.ACTION_ATTACH_DATA };
		int[] buttons = { R.id.btn_share_image, R.id.btn_set_as };
		for (int i = 0; i < 2; i++) {
			// The dialog is reopened each round, because a choice is expected to close it.
			image.findViewById(R.id.btn_share).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(buttons[i]).performClick();
			idle();
			Intent chooser = shadowOf(image).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(actions[i], target.getAction());
			// SEND carries the file in EXTRA_STREAM, while ATTACH_DATA carries it as the intent's
			// data; either way the uri path must name a decodable image.
			Uri uri = i == 0 ? (Uri) target.getParcelableExtra(Intent.EXTRA_STREAM) : target.getData();
			assertNotNull(BitmapFactory.decodeFile(uri.getPath()));
			assertFalse(dialog.isShowing());
		}
	}
}
