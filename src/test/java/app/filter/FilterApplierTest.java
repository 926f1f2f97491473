/*
 * Checks how FilterApplier maps a bar value onto GPUImage filters. Each check renders a small
 * bitmap and reads single pixels from it. For the brightness, sepia, contrast and saturation
 * filters, 25 must leave a pixel unchanged, while 0 and 50 must both alter it. For Gaussian blur,
 * 0 must keep the colour edge sharp and 5 must mix colours across it.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterApplierTest {

    /**
     * A non-grey colour, so a change from a saturation or sepia filter would show in the pixel.
     */
    private static final int COLOR = Color.rgb(200, 100, 50);

    /** Left half COLOR, right half black: a blur shows at the edge. */
    private static Bitmap picture() {
        // Columns 0 to 3 are COLOR and columns 4 to 7 are black, so x = 3 and x = 4 sit on either
        // side of the edge.
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 4; y++)
                bitmap.setPixel(x, y, x < 4 ? COLOR : Color.BLACK);
        return bitmap;
    }

    private static int filtered(GPUImageFilter filter, int value, int x) {
        // FilterApplier's effect has to reach the filter object itself, because only the filter is
        // passed on to GPUImage. When one filter is reused across calls, each call sets its
        // intensity again.
        new FilterApplier(filter).setIntensity(value);
        GPUImage gpuImage = new GPUImage(RuntimeEnvironment.getApplication());
        gpuImage.setFilter(filter);
        // Each call renders a new copy of the picture and reads row 0 at column x.
        return gpuImage.getBitmapWithFilterApplied(picture()).getPixel(x, 0);
    }

    @Test
    public void middleOfTheBarLeavesColourFiltersUnchangedAndEndsChangeThem() {
        GPUImageFilter[] filters = {new GPUImageBrightnessFilter(), new GPUImageSepiaToneFilter(),
                new GPUImageContrastFilter(), new GPUImageSaturationFilter()};
        for (GPUImageFilter filter : filters) {
            // The filter's class name is the assertion message, so a failure shows which filter
            // broke.
            assertEquals(filter.getClass().getSimpleName(), COLOR, filtered(filter, 25, 0));
            assertNotEquals(filter.getClass().getSimpleName(), COLOR, filtered(filter, 0, 0));
            assertNotEquals(filter.getClass().getSimpleName(), COLOR, filtered(filter, 50, 0));
        }
    }

    @Test
    public void blurIsNoneAtZeroAndSpreadsTheEdgeAboveIt() {
        // At 0, the last COLOR column and the first black column keep their own colours. At 5,
        // both change, so the blur has mixed them across the edge.
        assertEquals(COLOR, filtered(new GPUImageGaussianBlurFilter(), 0, 3));
        assertEquals(Color.BLACK, filtered(new GPUImageGaussianBlurFilter(), 0, 4));
        assertNotEquals(COLOR, filtered(new GPUImageGaussianBlurFilter(), 5, 3));
        assertNotEquals(Color.BLACK, filtered(new GPUImageGaussianBlurFilter(), 5, 4));
    }
}
