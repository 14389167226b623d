/*
 * Reacts to a pick in the image-source dialog by matching the chosen label text. It launches the
 * camera, which writes to the activity's camera file, or the gallery picker, and the results come
 * back to the activity under request codes 3 and 4.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ImageSourceListener implements com.gc.materialdesign.a.c {
	final PIP_photo_Activity activity;
	private final String[] options;
	private final com.gc.materialdesign.views.k dialog;

	ImageSourceListener(final PIP_photo_Activity activity,
			final String[] options, final com.gc.materialdesign.views.k dialog) {
		this.activity = activity;
		this.options = options;
		this.dialog = dialog;
	}

	@Override
	public void a(final AdapterView<?> adapterView, final View view,
			final int position, final long n) {

		try {
			// The position indexes the same options array shown in the dialog, so labels and this
			// check must stay in step.
			if (options[position].equals("Take Photo")) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("output",
						Uri.fromFile(activity.cameraFile));
				activity.startActivityForResult(intent, 3);
				dialog.dismiss();
			} else if (options[position].equals("Choose from Library")) {
				Intent picImageIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(
						picImageIntent, 4);
				dialog.dismiss();
			} else if (options[position].equals("Cancel")) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Any failure while launching, such as no app handling the intent, shows this toast
			// and leaves the dialog open.
			Toast.makeText(
					activity.getApplicationContext(),
					"Not Supported Device", Toast.LENGTH_LONG).show();
		}
	}
}
