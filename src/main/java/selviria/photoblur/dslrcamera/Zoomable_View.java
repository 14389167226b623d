package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Zoomable_View extends FrameLayout {
	boolean zoomEnabled;

	public Zoomable_View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
