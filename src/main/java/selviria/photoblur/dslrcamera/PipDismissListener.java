/*
 * Dialog dismiss listener bound to the picture-in-picture activity; its callback takes no action
 * when the dialog closes.
 */
package selviria.photoblur.dslrcamera;

import android.content.DialogInterface;

class PipDismissListener implements DialogInterface.OnDismissListener {
	final PIP_photo_Activity activity;

	PipDismissListener(final PIP_photo_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
