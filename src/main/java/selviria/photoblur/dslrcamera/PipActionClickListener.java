/*
 * Click listener that forwards any click to the picture-in-picture activity's action handler.
 */
package selviria.photoblur.dslrcamera;

import android.view.View;

class PipActionClickListener implements View.OnClickListener {
	final PIP_photo_Activity activity;

	PipActionClickListener(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onActionClicked();
	}
}
