/*
 * Pairs a Path with the Paint to draw it, keeping both references as given in public mutable
 * fields.
 */
package selviria.photoblur.dslrcamera;

import android.graphics.Paint;
import android.graphics.Path;

public class PaintedPath {
	public Path path;
	public Paint paint;
	public PaintedPath(Path path, Paint paint) {
		this.path = path;
		this.paint = paint;
	}
}
