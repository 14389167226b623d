/*
 * Chooses what a tap in the frame list loads. Enabled entries within the bundled range load by
 * position from assets. Other enabled entries load from the folder holding their file. Disabled
 * entries start OpenPipItemTask for the folder taken from their thumbnail path.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import app.mask.NamedFlag;

class PipFrameItemListener implements AdapterView.OnItemClickListener {
	final PIP_photo_Activity activity;

	PipFrameItemListener(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "NewApi" })
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int i, long l) {
		final NamedFlag item = this.activity.frameItems.get(i);
		final File file = new File(item.label);
		if (item.enabled) {
			// the first entries are the frames bundled in assets
			if (i < this.activity.assetFrames.length) {
				// The static flag is set before each load so other code can tell which source the
				// current frame came from.
				PIP_photo_Activity.isAssetFrame = true;
				this.activity.framePosition = i;
				this.activity.loadAssetFrame();
			}
			else {
				PIP_photo_Activity.isAssetFrame = false;
				// The folder is the parent of the item's file. For example, "/x/f3/pip_frame.png"
				// gives "/x/f3", and any "/file:" text in that path is removed.
				this.activity.framePath = file.getParentFile().getAbsolutePath().replace("/file:", "");
				this.activity.loadFolderFrame(this.activity.framePath);
			}
		}
		else {
			PIP_photo_Activity.isAssetFrame = false;
			// Removing "/thumb.png" turns a thumbnail path such as "/x/f3/thumb.png" into its
			// folder "/x/f3".
			new OpenPipItemTask(this.activity, item.label.replace("/thumb.png", ""), "pipandroid", item).execute();
		}
	}
}
