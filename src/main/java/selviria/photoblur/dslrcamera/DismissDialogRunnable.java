/*
 * Runnable that finishes setting up the shown image and then dismisses the activity's loading
 * dialog, in that order.
 */
package selviria.photoblur.dslrcamera;

class DismissDialogRunnable implements Runnable
{
	final MyShowImageActivity activity;
	DismissDialogRunnable(final MyShowImageActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public void run() {
		this.activity.setupImage();
		this.activity.loadingDialog.dismiss();
	}
}
