/*
 * Bitmap helpers for loading photos at a bounded size and upright. Two loaders read the image
 * bounds first and decode again with a sample size, one from a content URI and one from a file.
 * Orientation comes from the media store's orientation column or from the file's EXIF tag, and the
 * matching rotation is applied. The EXIF helper also records the pre-rotation size in two static
 * fields shared by all callers.
 */
package selviria.photoblur.dslrcamera;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
	/**
	 * Set by applyExifRotation to the bitmap size before any rotation; they stay zero until it
	 * first runs.
	 */
	static int imageWidth;
	static int imageHeight;
	
	/**
	 * Reads the media-store orientation column for the URI. It returns -1 unless exactly one row
	 * matches, and the cursor is closed on both paths.
	 */
	public static int getOrientation(Context context, Uri photoUri) {
	    Cursor cursor = context.getContentResolver().query(photoUri,
	            new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
	            null, null, null);

	    if (cursor.getCount() != 1) {
	        cursor.close();
	        return -1;
	    }

	    cursor.moveToFirst();
	    int orientation = cursor.getInt(0);
	    cursor.close();
	    return orientation;
	}
    /**
     * Decodes the image so that its longer side is reduced toward maxSideSize. It uses a
     * bounds-only pass, then a second stream, then a rotation by the stored orientation.
     */
    public static Bitmap loadScaledBitmap(Context context,Uri imageUri, int maxSideSize) throws IOException {
        InputStream imageStream = context.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options dims = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, so the stream must be reopened for the
        // real decode.
        dims.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, dims);
        imageStream.close();

        int originalWidth, originalHeight;
        int angle = getOrientation(context,imageUri);
        // For 90 or 270 degrees, width and height are swapped so that they describe the image
        // after rotation.
        if (angle == 90 || angle == 270){
        	 //swap width,height
        	originalWidth = dims.outHeight;
        	originalHeight = dims.outWidth;
        }
        else {
        	originalWidth = dims.outWidth;
        	originalHeight = dims.outHeight;
        }
       

        imageStream = context.getContentResolver().openInputStream(imageUri);
        Bitmap image;
        if (originalWidth > maxSideSize || originalHeight > maxSideSize) {
            float widthFraction = (float)originalWidth / (float)maxSideSize;
            float heightFraction = (float)originalHeight / (float)maxSideSize;
            float fraction = widthFraction > heightFraction ? widthFraction : heightFraction;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The larger ratio is truncated. For example, 4000x3000 with max 1024 gives ratios
            // 3.906 and 2.93, so the sample size is 3. The result can still be larger than
            // maxSideSize.
            options.inSampleSize = (int)fraction;
            image = BitmapFactory.decodeStream(imageStream, null, options);
        } else {
            image = BitmapFactory.decodeStream(imageStream);
        }
        imageStream.close();
        
        //rotate image
        if(angle > 0 && image != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        
        
        return image;
    }
    
  /**
   * Picks the largest power-of-two sample size that keeps both sides at least the requested size.
   * Note that height comes before width in the parameters. For example, 4000x3000 with a 500x500
   * target doubles to 2 and then 4, and stops because 3000/4/2 = 375 is under 500, so the image
   * decodes at 1000x750. An IOException returns null.
   */
  public  static Bitmap decodeSampled(File path, int destinationHeight, int destinationWidth) {
        Bitmap decodedBitmap = null;
        int scale = 1;
        try {
            BitmapFactory.Options outDimensions = new BitmapFactory.Options();
            outDimensions.inJustDecodeBounds = true;
            FileInputStream oStream = new FileInputStream(path);
            BitmapFactory.decodeStream(oStream, null, outDimensions);
            oStream.close();

            while (true) {
                if (outDimensions.outWidth / scale / 2 >= destinationWidth && outDimensions.outHeight / scale / 2 >= destinationHeight) {
                    scale *= 2;
                } else {
                    break;
                }
            }

            BitmapFactory.Options outScaled = new BitmapFactory.Options();
            outScaled.inSampleSize = scale;

            FileInputStream iStream = new FileInputStream(path);

            decodedBitmap = BitmapFactory.decodeStream(iStream, null, outScaled);
            iStream.close();
        } catch(IOException ex) {
        }

        return decodedBitmap;
    }
  






  /**
   * Rotates the bitmap by the file's EXIF orientation and returns a mutable ARGB_8888 copy. It
   * returns null if the EXIF data cannot be read.
   */
  public static Bitmap applyExifRotation(File file, Bitmap bitmap) {
      try {
          int rotate = 0;
          ExifInterface exif = new ExifInterface(file.getAbsolutePath());
          int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

          switch (orientation) {
              case ExifInterface.ORIENTATION_ROTATE_90:
                  rotate = 90;
                  break;
              case ExifInterface.ORIENTATION_ROTATE_180:
                  rotate = 180;
                  break;
              case ExifInterface.ORIENTATION_ROTATE_270:
                  rotate = 270;
                  break;
              case ExifInterface.ORIENTATION_NORMAL:
                  // The value 1 marks a normal orientation and differs from 0 (no tag), but
                  // neither one passes the rotate > 1 check below.
                  rotate = 1;
                  break;
          }

          Matrix matrix = new Matrix();
          imageWidth = bitmap.getWidth();
          imageHeight = bitmap.getHeight();

          if (rotate > 1) {
              matrix.preRotate(rotate);
              bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, false);
          }
      } catch (IOException exception) {
          return null;
      }
      return bitmap.copy(Bitmap.Config.ARGB_8888, true);
  }

  /**
   * Writes the bitmap to the file as a JPEG at full quality.
   */
  public static void saveJpeg(Bitmap bitmap, File file) throws IOException {
      FileOutputStream out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.close();
  }
}
