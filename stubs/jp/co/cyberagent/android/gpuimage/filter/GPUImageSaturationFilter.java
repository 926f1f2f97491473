/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter: moves each
 * pixel away from (or towards) its grey by the saturation (1 = unchanged, 0 = grey), on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {

    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected float[] filterColor(float r, float g, float b) {
        float grey = 0.2125f * r + 0.7154f * g + 0.0721f * b;
        return new float[]{grey + (r - grey) * saturation, grey + (g - grey) * saturation, grey + (b - grey) * saturation};
    }
}
