/*
 * Binds the gallery button of the photo-source dialog to MainActivity.pickFromGallery, holding
 * both the activity and its dialog so that one click acts on both.
 */
package selviria.photoblur.dslrcamera;

import android.app.Dialog;
import android.view.View;

/**
 * Starts gallery picking, then closes the choice dialog.
 */
class GalleryOptionClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    GalleryOptionClickListener(MainActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.pickFromGallery();
        dialog.dismiss();
    }
}
