package selviria.photoblur.dslrcamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen mask image over a fresh base image. It uses the same sizing and base rules as
 * the character masks.
 */
class MaskImageItemClickListener implements AdapterView.OnItemClickListener {
    final MyBlurActivity activity;

    MaskImageItemClickListener(MyBlurActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.blurView.getLayoutParams().height = activity.glowImage.getHeight();
        activity.blurView.getLayoutParams().width = activity.glowImage.getWidth();
        if (activity.reversed)
            activity.blurView.setUiImage(MyBlurActivity.blurredBitmap);
        else
            activity.blurView.setUiImage(MyBlurActivity.grayBitmap);
        activity.blurView.reset();
        Bitmap bitmap = MyBlurActivity.loadAssetBitmap(activity.getApplicationContext(),
                "maskimage/" + activity.maskNames.get(i));
        // The frame is cleared so only the mask applies.
        activity.blurView.setFrameImage(null);
        activity.blurView.setMaskImage(bitmap);
    }
}
