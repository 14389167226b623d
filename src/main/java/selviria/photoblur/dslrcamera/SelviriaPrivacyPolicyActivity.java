/*
 * Shows the activity_privacy_policy layout and adds no behaviour of its own.
 */
package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.os.Bundle;

public class SelviriaPrivacyPolicyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
	}
}
