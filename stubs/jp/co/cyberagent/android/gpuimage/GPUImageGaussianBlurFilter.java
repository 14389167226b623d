// Stand-in for the GPU renderer's blur filter: a blur of the given size, run on the CPU by GPUImage.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter {
	float blurSize = 1f;

	public void setBlurSize(float blurSize) {
		this.blurSize = blurSize;
	}
}
