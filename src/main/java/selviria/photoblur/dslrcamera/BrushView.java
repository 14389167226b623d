package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.widget.ImageView;

public class BrushView extends ImageView {
	boolean editing, zoomMode, drawEnabled;

	public BrushView(Context context) {
		super(context);
	}

	public void setBrushSize(int size) {
	}

	public void undo() {
	}

	public void redo() {
	}
}
