/*
 * Click listener that treats a click as a back press on the picture-in-picture activity.
 */
package selviria.photoblur.dslrcamera;

import android.view.View;

class PipBackClickListener implements View.OnClickListener {
	final PIP_photo_Activity activity;

	PipBackClickListener(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
