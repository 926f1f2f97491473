/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter: stretches each
 * channel around the middle grey by the contrast (1 = unchanged), on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float contrast = 1.2f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected float[] filterColor(float r, float g, float b) {
        return new float[]{(r - 0.5f) * contrast + 0.5f, (g - 0.5f) * contrast + 0.5f, (b - 0.5f) * contrast + 0.5f};
    }
}
