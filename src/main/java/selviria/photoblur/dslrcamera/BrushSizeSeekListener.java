package selviria.photoblur.dslrcamera;

import android.view.View;
import android.widget.SeekBar;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MyBlurActivity activity;

    BrushSizeSeekListener(MyBlurActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reads the seek bar itself instead of the passed value. The size is also stored in the static
     * AppState.brushSize for other readers.
     */
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        activity.brushView.setBrushSize(activity.sizeSeekBar.getProgress());
        AppState.brushSize = activity.sizeSeekBar.getProgress();
    }

    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        // The slider is hidden once the user lifts their finger.
        activity.sliderLayout.setVisibility(View.GONE);

    }
}
