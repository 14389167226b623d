/*
 * Fetches one frame's files from the server in the background behind a dialog that can't be
 * cancelled, then on the UI thread either enables and loads the frame or shows a toast.
 * onPreExecute creates the dialog that onPostExecute dismisses, so these two run in that order
 * around doInBackground.
 */
package selviria.photoblur.dslrcamera;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.mask.NamedFlag;

/**
 * Downloads a frame from the frames server (category/name of the folder) into folder, then
 * enables its list item and loads it. The thumb comes last: it marks the frame as on the device.
 */
class OpenPipItemTask extends AsyncTask<Void, Void, Boolean> {
	final PIP_photo_Activity activity;
	private final String folder;
	private final String category;
	private final NamedFlag item;
	com.gc.materialdesign.b.a_2 downloadDialog;

	OpenPipItemTask(PIP_photo_Activity activity, String folder, String category, NamedFlag item) {
		this.activity = activity;
		this.folder = folder;
		this.category = category;
		this.item = item;
	}

	@Override
	protected void onPreExecute() {
		this.downloadDialog = new com.gc.materialdesign.b.a_2(this.activity, "Downloading...",
				this.activity.getResources().getColor(R.color.Dialog_title_bg_color));
		this.downloadDialog.setCancelable(false);
		this.downloadDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File dir = new File(this.folder);
		// With folder .../pipandroid/frame7 and category pipandroid, the files come from pipUrl +
		// pipandroid/frame7/.
		String url = this.activity.getString(R.string.pipUrl) + this.category + "/" + dir.getName() + "/";
		dir.mkdirs();
		try {
			// If a download fails partway, thumb.png is not written, so the folder stays off the
			// list of frames on the device.
			for (String name : new String[] { "pip_frame.png", "an_layout.json", "pip_mask.png", "thumb.png" }) {
				InputStream in = new URL(url + name).openStream();
				OutputStream out = new FileOutputStream(new File(dir, name));
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The first failure ends the loop, and the files already written stay in the folder.
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean downloaded) {
		this.downloadDialog.dismiss();
		if (downloaded) {
			// The adapter now draws this item from its label path instead of the download icon.
			this.item.enabled = true;
			this.activity.frameAdapter.notifyDataSetChanged();
			this.activity.framePath = this.folder;
			this.activity.loadFolderFrame(this.folder);
		} else {
			Toast.makeText(this.activity, "Could not download the frame", Toast.LENGTH_SHORT).show();
		}
	}
}
