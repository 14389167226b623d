/*
 * Lets a click on a view ask MainActivity's rateUs to run, using the activity given at
 * construction.
 */
package selviria.photoblur.dslrcamera;

import android.view.View;

/**
 * Forwards the click to rateUs.
 */
class RateUsClickListener implements View.OnClickListener {
    final MainActivity activity;

    RateUsClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.rateUs();
    }
}
