/*
 * Click listener that sends a click to the saved-images activity as a back press.
 */
package selviria.photoblur.dslrcamera;

import android.view.View;

class SaveShowBackListener implements View.OnClickListener {
	final Save_Images_ShowActivity activity;

	SaveShowBackListener(final Save_Images_ShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
