package selviria.photoblur.dslrcamera;

import android.app.Activity;

import java.util.ArrayList;

public class Save_Images_ShowActivity extends Activity {
	ArrayList<String> getImagePaths() {
		return new ArrayList<String>();
	}
}
