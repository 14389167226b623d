package selviria.photoblur.dslrcamera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's picture library for tests: content://test.gallery/NAME is the file NAME in the
 * folder of the last addPicture; as "media" it scans the files that the camera is to write.
 */
public class TestGallery extends ContentProvider {
	static File folder;
	/** Every cursor that a query has handed out. */
	static final List<Cursor> cursors = new ArrayList<Cursor>();

	/** Registers the provider and returns the Uri of a new w x h picture of one colour. */
	static Uri addPicture(File dir, String name, int w, int h, int color) throws IOException {
		if (folder == null || !folder.equals(dir)) {
			folder = dir;
			Robolectric.setupContentProvider(TestGallery.class, "test.gallery");
			Robolectric.setupContentProvider(TestGallery.class, "media");
		}
		writePicture(new File(dir, name), w, h, color);
		return Uri.parse("content://test.gallery/" + name);
	}

	static void writePicture(File file, int w, int h, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		Object[] row = new Object[projection.length];
		for (int i = 0; i < projection.length; i++) {
			row[i] = projection[i].equals("_data") ? new File(folder, uri.getLastPathSegment()).getPath() : 0;
		}
		cursor.addRow(row);
		cursors.add(cursor);
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return out;
	}

	@Override public boolean onCreate() { return true; }
	@Override public String getType(Uri uri) { return "image/png"; }
	@Override public Uri insert(Uri uri, ContentValues values) { return null; }
	@Override public int delete(Uri uri, String s, String[] a) { return 0; }
	@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
