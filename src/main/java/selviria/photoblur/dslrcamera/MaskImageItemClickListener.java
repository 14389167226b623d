/*
 * When a mask thumbnail is tapped, sizes touchImageView to glowImage, chooses the blurred or gray
 * base image by activity.reversed, and resets the view. It then loads the same-named file from
 * "maskimage/" as the mask, with no frame.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class MaskImageItemClickListener implements AdapterView.OnItemClickListener {
    final MyBlurActivity activity;

    MaskImageItemClickListener(MyBlurActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.touchImageView.getLayoutParams().height = activity.glowImage.getHeight();
        activity.touchImageView.getLayoutParams().width = activity.glowImage.getWidth();
        if (activity.reversed)
            activity.touchImageView.setUiImage(MyBlurActivity.blurredBitmap);
        else
            activity.touchImageView.setUiImage(MyBlurActivity.grayBitmap);
        activity.touchImageView.reset();
        // maskNames is filled from the "maskthumb" listing, so every thumbnail there needs a file
        // of the same name under "maskimage/".
        Bitmap bitmap = MyBlurActivity.loadAssetBitmap(activity.getApplicationContext(),
                "maskimage/" + activity.maskNames.get(i));
        activity.touchImageView.setFrameImage(null);
        activity.touchImageView.setMaskImage(bitmap);
    }
}
