/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter (a shader in the library):
 * the plain filter, which leaves the pixels as they are. Subclasses compute theirs on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {

    /** Filters the ARGB pixels of a width x height image in place. */
    public void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float[] rgb = filterColor(((c >> 16) & 0xff) / 255f, ((c >> 8) & 0xff) / 255f, (c & 0xff) / 255f);
            pixels[i] = (c & 0xff000000) | (channel(rgb[0]) << 16) | (channel(rgb[1]) << 8) | channel(rgb[2]);
        }
    }

    /** One pixel's red, green and blue, each 0..1; the result is clamped to 0..1 afterwards. */
    protected float[] filterColor(float r, float g, float b) {
        return new float[]{r, g, b};
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
