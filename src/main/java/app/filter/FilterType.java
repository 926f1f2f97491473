/*
 * Lists the filter choices: no filter, brightness, sepia, contrast, saturation and Gaussian blur.
 */
package app.filter;

public enum FilterType {
    NOFILTER, BRIGHTNESS, SEPIA, CONTRAST, SATURATION, GAUSSIAN_BLUR
}
