/*
 * Sets the given filter's parameter from the editor's bar (0..50): 25 leaves the picture
 * unchanged for brightness, sepia, contrast and saturation, 0 for the blur.
 */
package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

public class FilterApplier {

    /**
     * The one filter this applier adjusts; setIntensity changes this instance in place, so every
     * holder of the same filter object sees each new value.
     */
    private final GPUImageFilter filter;

    public FilterApplier(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Maps the bar value to the filter's own range by checking the filter's runtime type; a filter
     * of any other type is left unchanged.
     */
    public void setIntensity(int value) {
        // Worked values for 0, 25 and 50: brightness -0.5, 0, 0.5; sepia -1, 0, 1; contrast and
        // saturation 0, 1, 2; blur size 0, 2.5, 5.
        if (filter instanceof GPUImageBrightnessFilter) {
            ((GPUImageBrightnessFilter) filter).setBrightness((value - 25) / 50f);
        } else if (filter instanceof GPUImageSepiaToneFilter) {
            ((GPUImageSepiaToneFilter) filter).setIntensity((value - 25) / 25f);
        } else if (filter instanceof GPUImageContrastFilter) {
            ((GPUImageContrastFilter) filter).setContrast(value / 25f);
        } else if (filter instanceof GPUImageSaturationFilter) {
            ((GPUImageSaturationFilter) filter).setSaturation(value / 25f);
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            ((GPUImageGaussianBlurFilter) filter).setBlurSize(value / 10f);
        }
    }
}
