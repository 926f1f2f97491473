/*
 * Turns a held touch into repeated clicks by posting a runnable to a Handler bound to the
 * constructing thread's looper. pressedView is the state shared by onTouch and the runnable. A
 * press sets it and the runnable keeps rescheduling while it is non-null. Releasing or cancelling
 * clears it and removes the pending posts.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls the click listener when the view is pressed and then again at a fixed
 * interval while it stays pressed.
 */
public final class RepeatTouchListener implements View.OnTouchListener {

    final long repeatInterval;

    final Handler handler = new Handler();

    final View.OnClickListener clickListener;

    private View pressedView;

    private final long initialDelay;

    /**
     * Null listeners and negative times are rejected; zero delay or interval is allowed.
     */
    public RepeatTouchListener(long initialDelay, long repeatIntervalMs, View.OnClickListener clickListener) {
        if (clickListener == null)
            throw new IllegalArgumentException("null runnable");
        if (initialDelay < 0 || repeatIntervalMs < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatIntervalMs;
        this.clickListener = clickListener;
    }

    /**
     * Reschedules itself before calling the listener, so the next click comes one interval after
     * this run starts and not after the listener returns.
     */
    private final Runnable repeatRunnable = new Runnable() {
        public void run() {
            if (pressedView != null) {
                // Clears posts tagged with this view so only one repeat stays queued.
                handler.removeCallbacksAndMessages(pressedView);
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(pressedView);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any repeat still queued from an earlier press before starting a new one.
                handler.removeCallbacks(repeatRunnable);
                handler.postAtTime(repeatRunnable, pressedView, SystemClock.uptimeMillis() + initialDelay);
                pressedView = v;
                pressedView.setPressed(true);
                // The first click fires at once. With a 500 ms delay and a 100 ms interval, clicks
                // come at 0, 500, 600 and 700 ms while held.
                clickListener.onClick(v);
                // Returning true claims the gesture, so later up and cancel events reach this
                // listener.
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                handler.removeCallbacksAndMessages(pressedView);
                pressedView.setPressed(false);
                // Clearing the view also stops the runnable, because it does nothing when
                // pressedView is null.
                pressedView = null;
                return true;

            default:
                break;
        }
        // Other actions, such as moves, are not consumed.
        return false;
    }

}
