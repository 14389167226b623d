/*
 * When a picture-in-picture thumbnail is tapped, sizes touchImageView to glowImage, picks the
 * blurred or gray base image by activity.reversed, and resets the view. It then installs both a
 * mask and a decorative frame for the chosen entry.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final MyBlurActivity activity;

    FrameItemClickListener(MyBlurActivity activity) {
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
        // The same pipNames entry names both files, so every "pipthumb" thumbnail needs files with
        // the same name under "mask/" and "moby/".
        Bitmap mask = MyBlurActivity.loadAssetBitmap(activity.getApplicationContext(), "mask/"
                + activity.pipNames.get(i));
        Bitmap frame = MyBlurActivity.loadAssetBitmap(activity.getApplicationContext(), "moby/"
                + activity.pipNames.get(i));
        // Unlike the letter and mask lists, this handler sets a non-null frame together with the
        // mask.
        activity.touchImageView.setFrameImage(frame);
        activity.touchImageView.setMaskImage(mask);
    }
}
