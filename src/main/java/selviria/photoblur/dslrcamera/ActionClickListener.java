package selviria.photoblur.dslrcamera;

import android.view.View;

/**
 * Forwards the click to rateUs.
 */
class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.rateUs();
    }
}
