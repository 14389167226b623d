package selviria.photoblur.dslrcamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen character mask over a fresh base image.
 */
class MaskItemClickListener implements AdapterView.OnItemClickListener {
    final MyBlurActivity activity;

    MaskItemClickListener(MyBlurActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The blur view takes glowImage's current size before it is reset.
        activity.blurView.getLayoutParams().height = activity.glowImage.getHeight();
        activity.blurView.getLayoutParams().width = activity.glowImage.getWidth();
        // reversed selects the blurred bitmap as the base, and otherwise the grayscale one.
        if (activity.reversed)
            activity.blurView.setUiImage(MyBlurActivity.blurredBitmap);
        else
            activity.blurView.setUiImage(MyBlurActivity.grayBitmap);
        activity.blurView.reset();
        Bitmap bitmap = MyBlurActivity.loadAssetBitmap(activity.getApplicationContext(), "abcd/"
                + activity.charNames.get(i));
        // The frame is cleared so only the mask applies.
        activity.blurView.setFrameImage(null);
        activity.blurView.setMaskImage(bitmap);
    }
}
