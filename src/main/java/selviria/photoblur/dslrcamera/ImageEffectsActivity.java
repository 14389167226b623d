package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.InputStream;

public class ImageEffectsActivity extends Activity {
	static Bitmap effectBitmap;
	String effectFolder;
	Bitmap userBitmap;
	ImageView effectImage;

	InputStream openEffectAsset(String folder, String name) {
		return null;
	}

	Bitmap applyFilters(Context context, Bitmap bitmap, JSONArray filters) throws JSONException {
		return bitmap;
	}

	Bitmap applyMask(Bitmap source, Bitmap mask, int left, int top) {
		return null;
	}

	int toScaledY(int y) {
		return y;
	}
}
