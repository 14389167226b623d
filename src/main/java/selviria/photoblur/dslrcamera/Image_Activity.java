package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import java.io.File;

public class Image_Activity extends Activity {
	File savedImage;
	Dialog shareDialog;
	Uri shareUri;

	void saveImage() {
	}
}
