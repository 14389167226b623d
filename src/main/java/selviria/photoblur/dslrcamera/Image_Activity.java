package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows one saved picture, the file at the "imageID" path. Share opens shareDialog, which shares
 * the picture or sets it as, for example, the wallpaper.
 */
public class Image_Activity extends Activity implements View.OnClickListener {
	File savedImage;
	Dialog shareDialog;
	Uri shareUri;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imageID"));
		((ImageView) findViewById(R.id.imageView)).setImageBitmap(bitmap);
		findViewById(R.id.btn_share).setOnClickListener(this);
		shareDialog = new Dialog(this);
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.setContentView(R.layout.share_dialog);
		shareDialog.findViewById(R.id.btn_share_image).setOnClickListener(new ShareButtonListener(this));
		shareDialog.findViewById(R.id.btn_set_as).setOnClickListener(new SetAsButtonListener(this));
	}

	@Override
	public void onClick(View v) {
		shareDialog.show();
	}

	/**
	 * Writes the shown picture as a JPEG into the app's cache on external storage, where the app
	 * that receives it can read it. savedImage stays as it was when writing fails.
	 */
	void saveImage() {
		File file = new File(getExternalCacheDir(), "share_image.jpg");
		try {
			ImageUtils.saveJpeg(bitmap, file);
			savedImage = file;
		} catch (IOException e) {
		}
	}
}
