/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter: a Gaussian
 * blur in two passes (rows, then columns) on the CPU; its sigma is twice the blur size in pixels,
 * so a blur size of 0 leaves the image as it is.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float blurSize = 1f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float sigma = 2f * blurSize;
        int radius = (int) Math.ceil(2 * sigma);
        if (radius < 1) {
            return;
        }
        float[] kernel = new float[2 * radius + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            kernel[i + radius] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += kernel[i + radius];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        int[] rows = new int[pixels.length];
        blur(pixels, rows, width, height, 1, width, kernel, radius);
        blur(rows, pixels, height, width, width, 1, kernel, radius);
    }

    /** Blurs along lines of the given length; step moves along a line, next to the next line. */
    private static void blur(int[] in, int[] out, int length, int lines, int step, int next, float[] kernel, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * next;
            for (int x = 0; x < length; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int c = in[start + Math.max(0, Math.min(length - 1, x + k)) * step];
                    float w = kernel[k + radius];
                    a += w * (c >>> 24);
                    r += w * ((c >> 16) & 0xff);
                    g += w * ((c >> 8) & 0xff);
                    b += w * (c & 0xff);
                }
                out[start + x * step] = (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
