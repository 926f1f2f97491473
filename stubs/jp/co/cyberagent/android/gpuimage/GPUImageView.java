/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageView (an OpenGL ES surface in the
 * library): an ImageView that shows the given bitmap and keeps the given width/height ratio.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {

    private float ratio;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * The argument is ignored: the bitmap is always fitted, centred, inside the view.
     */
    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (width / ratio <= height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
