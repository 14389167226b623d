/*
 * Sizes the circle and padding overlays to the image view and gives them the source bitmap and a
 * shared background.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.FrameLayout;

class ShowImageLayoutRunnable implements Runnable
{
	final MyShowImageActivity activity;
	private final Drawable background;
	ShowImageLayoutRunnable(final MyShowImageActivity activity,
			final Drawable frame_blur) {
		this.activity = activity;
		this.background = frame_blur;
		
	}
	@Override
	public void run() {
		// The size is read when this runs, so it is the laid-out size only after layout has
		// happened. A zero size gives zero-sized overlays.
		this.activity.viewHeight = this.activity.imageView.getHeight();
		this.activity.viewWidth = this.activity.imageView.getWidth();
		// One LayoutParams object is shared by both overlay views, so a change made through one
		// view affects both.
		final FrameLayout.LayoutParams matte1LayoutParams = new FrameLayout.LayoutParams(this.activity.viewWidth, this.activity.viewHeight);
		this.activity.circleView.setLayoutParams(matte1LayoutParams);
		this.activity.paddingView.setLayoutParams(matte1LayoutParams);
		this.activity.circleView.setImage(this.activity.sourceBitmap, this.activity.viewWidth, this.activity.viewHeight);
		// Jelly Bean added setBackground; older versions use setBackgroundDrawable for the same
		// effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.activity.circleView.setBackground(this.background);
		}
		else {
			this.activity.circleView.setBackgroundDrawable(this.background);
		}
		this.activity.paddingView.setImage(this.activity.sourceBitmap, this.activity.viewWidth, this.activity.viewHeight);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.activity.paddingView.setBackground(this.background);
		}
		else {
			this.activity.paddingView.setBackgroundDrawable(this.background);
		}
	}
}
