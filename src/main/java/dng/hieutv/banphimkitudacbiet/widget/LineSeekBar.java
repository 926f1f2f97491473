package dng.hieutv.banphimkitudacbiet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over values from min to max in steps, with a start value. While the user moves it,
 * onSeekChanged reports the value; on release, onSeekStopped reports the chosen value. Values set
 * from code are not reported.
 */
public class LineSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private float min = 0f, max = 100f, step = 1f;
    private OnSeekChangeListener listener;

    public LineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void reset() {
        setProgress(0);
    }

    public void setRange(float min, float max, float start, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        setMax(Math.round((max - min) / step));
        setValue(start);
    }

    public void setValue(float value) {
        setProgress(Math.round((value - min) / step));
    }

    public float getValue() {
        return min + getProgress() * step;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.onSeekChanged(getValue(), max);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onSeekStopped(getValue(), max);
        }
    }

    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float max);

        void onSeekStopped(float value, float max);
    }
}
