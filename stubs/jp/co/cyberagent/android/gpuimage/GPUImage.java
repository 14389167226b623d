// Stand-in for the GPU renderer: the library (gpuimage-library) draws with OpenGL ES, which
// Robolectric lacks. This applies the blur filter on the CPU, as three box-blur passes of radius
// 2 x blur size, which comes close to a Gaussian blur; size 0 leaves it as it is.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
	private GPUImageGaussianBlurFilter filter;

	public GPUImage(Context context) {
	}

	public void setFilter(GPUImageGaussianBlurFilter filter) {
		this.filter = filter;
	}

	public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
		int radius = Math.round(2 * filter.blurSize);
		if (radius == 0) {
			return bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, tmp, w, h, radius, 1, w);
			boxBlur(tmp, pixels, h, w, radius, w, 1);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/** Averages each run of 2 x radius + 1 pixels along lines of length n (edge pixels repeated). */
	private static void boxBlur(int[] in, int[] out, int n, int lines, int radius, int step, int lineStep) {
		int size = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int[] sum = new int[4];
			for (int i = -radius; i <= radius; i++) {
				add(sum, in[start + Math.min(Math.max(i, 0), n - 1) * step], 1);
			}
			for (int i = 0; i < n; i++) {
				out[start + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
				add(sum, in[start + Math.min(i + radius + 1, n - 1) * step], 1);
				add(sum, in[start + Math.max(i - radius, 0) * step], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * ((color >> 16) & 0xff);
		sum[2] += sign * ((color >> 8) & 0xff);
		sum[3] += sign * (color & 0xff);
	}
}
