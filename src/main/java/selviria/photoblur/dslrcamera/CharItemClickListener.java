/*
 * When a letter thumbnail is tapped, sizes touchImageView to match glowImage, gives it the blurred
 * or gray base image depending on activity.reversed, and resets it. It then loads the file with
 * the same name from the "abcd/" asset folder as the mask and clears any frame.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class CharItemClickListener implements AdapterView.OnItemClickListener {
    final MyBlurActivity activity;

    CharItemClickListener(MyBlurActivity activity) {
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
        Bitmap bitmap = MyBlurActivity.loadAssetBitmap(activity.getApplicationContext(), "abcd/"
                + activity.charNames.get(i));
        activity.touchImageView.setFrameImage(null);
        activity.touchImageView.setMaskImage(bitmap);
    }
}
