package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.mask.MaskFrame;
import app.mask.NamedFlag;
import bitmapUtils.PanZoomViewDraw;

public class PIP_photo_Activity extends Activity {
	static boolean isAssetFrame;
	ArrayList<NamedFlag> frameItems = new ArrayList<NamedFlag>();
	String[] assetFrames = new String[0];
	int framePosition;
	String framePath;
	File cameraFile;
	String saveFolderName = AppState.saveFolderName;
	com.gc.materialdesign.b.a_2 savingDialog;
	Uri shareUri;
	File savedImage;
	Bitmap frameBitmap, maskBitmap, photoBitmap;
	int screenWidth, screenHeight;
	MaskFrame frameInfo;
	ImageView backgroundView, frameView;
	PanZoomViewDraw maskView;
	FrameLayout.LayoutParams maskLayoutParams;

	void onActionClicked() {
	}

	void loadAssetFrame() {
	}

	void loadFolderFrame(String folder) {
	}

	void saveImage() {
	}

	void prepareShareImage() {
	}

	Point getFramePoint(Bitmap frame) {
		return new Point();
	}

	Bitmap createBackgroundBitmap() {
		return null;
	}

	String readTextFile(String path) throws IOException {
		return null;
	}
}
