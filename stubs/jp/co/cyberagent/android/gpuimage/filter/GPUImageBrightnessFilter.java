/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter: adds the
 * brightness (-1..1, 0 = unchanged) to each channel, on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected float[] filterColor(float r, float g, float b) {
        return new float[]{r + brightness, g + brightness, b + brightness};
    }
}
