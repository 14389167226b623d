package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * What one editing session hands from screen to screen: the edit mode chosen on the home screen,
 * the picked photo, the cropped bitmap and the exported picture.
 */
public class AppState {
	/** "b" blur, "c" colour splash, "i" image effects, "p" PIP frames. */
	public static String editMode = "b";
	/** On for the colour splash editor: the top layer is grey and the brush shows the colour. */
	public static boolean colorSplashMode = false;
	/** Where the camera writes a new photo. */
	public static File tempImageFile;
	public static String selectedImagePath;
	public static Uri selectedImageUri;
	/** "gallery" or "cameraimage". */
	public static String imageSource;
	/** The cropped photo, set by MyCropActivity for the editor that it opens. */
	public static Bitmap sourceImage;
	/** The editor's export as PNG bytes, for MyShowImageActivity. */
	public static byte[] imageBytes;
	public static int brushSize = 20;

	/** The one folder on external storage that the app saves its pictures into. */
	public static final String saveFolderName = "DSLR Blur";

	public static File getSaveFolder() {
		return new File(Environment.getExternalStorageDirectory(), saveFolderName);
	}

	/** Makes sure the save folder exists. */
	public static void init(Context context) {
		getSaveFolder().mkdirs();
	}
}
