/*
 * Binds the camera button of the photo-source dialog to MainActivity.takePhoto, holding both the
 * activity and its dialog so that one click acts on both.
 */
package selviria.photoblur.dslrcamera;

import android.app.Dialog;
import android.view.View;

/**
 * Starts photo capture, then closes the choice dialog.
 */
class CameraOptionClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    CameraOptionClickListener(MainActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
