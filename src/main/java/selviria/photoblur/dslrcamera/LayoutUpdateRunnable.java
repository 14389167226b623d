/*
 * Runs 500 ms after ThumbnailLoadTask has set the editor images, reading tmpBlurImage's size at
 * that moment.
 */
package selviria.photoblur.dslrcamera;

/**
 * Gives touchImageView the same size as tmpBlurImage.
 */
class LayoutUpdateRunnable implements Runnable {
    final ThumbnailLoadTask task;

    LayoutUpdateRunnable(ThumbnailLoadTask task) {
        super();
        this.task = task;
    }

    public void run() {
        try {
            // New FrameLayout parameters replace the previous ones; any exception is ignored and
            // leaves touchImageView at its previous size.
            android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(
                    task.activity.tmpBlurImage.getWidth(), task.activity.tmpBlurImage.getHeight());
            task.activity.touchImageView.setLayoutParams(layoutparams);
        } catch (Exception exception) {
        }
    }
}
