package selviria.photoblur.dslrcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the 2:3 crop and, once an effect is picked in SelectEffectsActivity, the effect that
 * ApplyEffectTask composes from it.
 */
public class ImageEffectsActivity extends Activity implements View.OnClickListener {
	/** Layer positions in config.json are laid out on a square of this size. */
	static final int configSize = 640;
	private final int selectEffectRequestCode = 1;

	static Bitmap effectBitmap;
	String effectFolder;
	Bitmap userBitmap;
	ImageView effectImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_effects);
		int size = getResources().getInteger(R.integer.square_image_size);
		// The crop scaled to 2:3 at the effect's width, so that its top square fills the effect.
		this.userBitmap = Bitmap.createScaledBitmap(AppState.sourceImage, size, size * 3 / 2, true);
		this.effectImage = (ImageView) findViewById(R.id.effectImage);
		this.effectImage.setImageBitmap(this.userBitmap);
		findViewById(R.id.btn_effects).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivityForResult(new Intent(this, SelectEffectsActivity.class), selectEffectRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == selectEffectRequestCode && resultCode == RESULT_OK) {
			new ApplyEffectTask(this, data.getStringExtra("folder")).execute();
		}
	}

	/** Opens a file of an effect folder in the assets; null if it is not there. */
	InputStream openEffectAsset(String folder, String name) {
		try {
			return getAssets().open(folder + "/" + name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Applies the named filters in order: "gray" takes the colour out, "sepia" tints it brown. */
	Bitmap applyFilters(Context context, Bitmap bitmap, JSONArray filters) throws JSONException {
		for (int i = 0; i < filters.length(); i++) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			if (filters.getString(i).equals("sepia")) {
				ColorMatrix tint = new ColorMatrix();
				tint.setScale(1f, 0.85f, 0.65f, 1f);
				matrix.postConcat(tint);
			} else if (!filters.getString(i).equals("gray")) {
				continue;
			}
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
			Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			new Canvas(filtered).drawBitmap(bitmap, 0, 0, paint);
			bitmap = filtered;
		}
		return bitmap;
	}

	/** Cuts the part of source that lies under the mask, placed at (left, top), to the mask's shape. */
	Bitmap applyMask(Bitmap source, Bitmap mask, int left, int top) {
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, -left, -top, null);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, 0, 0, paint);
		return result;
	}

	/** A y position of config.json on the effect's square. */
	int toScaledY(int y) {
		return y * getResources().getInteger(R.integer.square_image_size) / configSize;
	}
}
