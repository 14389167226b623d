package selviria.photoblur.dslrcamera;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Pairs a Path with the Paint it is drawn with. Both fields are public and mutable.
 */
public class PaintedPath {
	public Path path;
	public Paint paint;
	public PaintedPath(Path p,Paint pint) {
		path=p;paint=pint;
	}
}
