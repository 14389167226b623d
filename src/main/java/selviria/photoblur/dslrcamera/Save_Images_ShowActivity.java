package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My images: the pictures in the app's save folder, as a grid of thumbnails.
 */
public class Save_Images_ShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_images_show);
		findViewById(R.id.btn_back).setOnClickListener(new SaveShowBackListener(this));
		new LoadSavedImagesTask(this).execute();
	}

	/**
	 * The JPEG and PNG files of the save folder, sorted by name, so that a position in the grid
	 * names the same file when the paths are read again. Empty when the folder is missing.
	 */
	ArrayList<String> getImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		File[] files = AppState.getSaveFolder().listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				String name = file.getName().toLowerCase();
				if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
					paths.add(file.getPath());
				}
			}
		}
		return paths;
	}
}
