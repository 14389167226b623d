/*
 * Saves the edited image and then offers the system "Set as" chooser for it as an image file. The
 * share dialog is closed afterwards whether or not that succeeds.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class SetAsButtonListener implements View.OnClickListener {
    final Image_Activity activity;

    SetAsButtonListener(Image_Activity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        // Runs on the UI thread, and savedImage is read right after it returns to build the file
        // URI.
        activity.saveImage();
        try {
            Uri uri = Uri.fromFile(new File(activity.savedImage.getPath()));
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("png", "image/*");
            activity.startActivity(Intent.createChooser(intent, "Set as..."));
        } catch (Exception exception) {
        }
        // Runs even after a failure above, because any exception from building or starting the
        // chooser is ignored.
        activity.shareDialog.dismiss();
    }
}
