package selviria.photoblur.dslrcamera;

import android.view.View;

/**
 * The back button does what the hardware back key does.
 */
class SelectEffectsBackListener implements View.OnClickListener {
	final SelectEffectsActivity activity;

	SelectEffectsBackListener(final SelectEffectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
