/*
 * Handles the effect seek bar only when the user releases the thumb. The value goes into a static
 * field of the image activity for each effect flag that is set. Blur re-renders in a background
 * task, while circle and padding pass the value straight to their views.
 */
package selviria.photoblur.dslrcamera;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.SeekBar;

class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final MyShowImageActivity activity;
	EffectSeekBarListener(final MyShowImageActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
	}
	
	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		// The three flags are checked independently, so every flag that is set gets the same
		// progress value.
		if (this.activity.isBlurSelected) {
			// This is stored before the task starts because the task reads this static field, not
			// the seek bar.
			MyShowImageActivity.blurProgress = seekBar.getProgress();
			// From Honeycomb on, the thread-pool executor runs the task beside other tasks instead
			// of on the default serial queue.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new LoadEffectImageTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.activity.sourceBitmap);
			}
			else {
				new LoadEffectImageTask(this.activity).execute(this.activity.sourceBitmap);
			}
		}
		if (this.activity.isCircleSelected) {
			MyShowImageActivity.circleProgress = seekBar.getProgress();
			this.activity.circleView.setCircle(MyShowImageActivity.circleProgress);
		}
		if (this.activity.isPaddingSelected) {
			MyShowImageActivity.paddingProgress = seekBar.getProgress();
			this.activity.paddingView.setPadding(MyShowImageActivity.paddingProgress);
		}
	}
}
