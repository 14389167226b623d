// Stand-in for the GPU renderer's blur filter (not served here): a blur of the given size, run on the CPU by GPUImage.
package jp.co.cyberagent.android.gpuimage;

public class l {
	float blurSize = 1f;

	public void a(float blurSize) {
		this.blurSize = blurSize;
	}
}
