/*
 * Opens the privacy policy screen when the attached view is clicked, starting the activity from
 * MainActivity.
 */
package selviria.photoblur.dslrcamera;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MainActivity activity;

    PrivacyPolicyClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SelviriaPrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }
}
