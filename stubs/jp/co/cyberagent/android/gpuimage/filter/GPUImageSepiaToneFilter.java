/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter: mixes each
 * pixel with its sepia tone by the intensity (0 = unchanged, 1 = full sepia), on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {

    private float intensity = 1f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected float[] filterColor(float r, float g, float b) {
        float sr = 0.393f * r + 0.769f * g + 0.189f * b;
        float sg = 0.349f * r + 0.686f * g + 0.168f * b;
        float sb = 0.272f * r + 0.534f * g + 0.131f * b;
        return new float[]{r + (sr - r) * intensity, g + (sg - g) * intensity, b + (sb - b) * intensity};
    }
}
