/*
 * Shows a horizontally scrollable strip of suggestion strings and reports a tapped one to the
 * owning EmoticonSoftKeyboard through pickCandidate. setSuggestions copies the list, then runs
 * onDraw with a null canvas purely to lay out each word's left edge and width. The real draw
 * repeats that layout while painting and marks the word under touchX as selectedIndex.
 * onTouchEvent updates touchX, the gesture detector drags the strip, and touch-up picks whatever
 * the last draw selected, so selection relies on a draw having run between touch-down and release.
 */
package dng.hieutv.banphimkitudacbiet.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import dng.hieutv.banphimkitudacbiet.R;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {

    /**
     * Sentinel for touchX when no finger is down; at scroll 0 it lies left of the first word,
     * which starts at x 0, so no word is hit.
     */
    private static final int OUT_OF_BOUNDS = -1;

    /**
     * Shared empty list that clearCandidates installs, so onDraw loops over zero words instead of
     * returning early.
     */
    private static final List<String> EMPTY_LIST = new ArrayList<String>();

    private EmoticonSoftKeyboard emoticonIme;
    private List<String> suggestions;

    private int touchX = OUT_OF_BOUNDS;
    /**
     * Set by the hit test in onDraw and -1 when nothing is selected; onTouchEvent reads it to
     * decide what to pick.
     */
    private int selectedIndex; // index of the selected word
    /**
     * Per-word widths and left edges in strip coordinates, filled by onDraw at the same index as
     * suggestions.
     */
    private int[] widths = new int[32];
    private int[] xs = new int[32];
    private int vPadding;
    private Drawable selectedBackground; // background of the selected word

    private Paint paint; // text paint
    private int colorNormal;
    private int colorRecommended;
    private int colorOther;
    /**
     * Set by the gesture detector once a drag starts and cleared on touch-down; while true, onDraw
     * highlights nothing and touch-up picks nothing.
     */
    private boolean scrolled; // the strip was dragged
    private boolean typedFirst;
    private int targetScrollX; // scroll target
    /**
     * Sum of all word widths from the last onDraw pass; it limits dragging and is reported as the
     * horizontal scroll range.
     */
    private int totalWidth;

    private GestureDetector gestureDetector;
    private Rect padding;

    public CandidateView(Context context) {
        this(context, null);
    }

    public CandidateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CandidateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The selector is forced into the pressed and focused state once, so it renders as a
        // highlight behind the touched word.
        selectedBackground = context.getResources().getDrawable(android.R.drawable.list_selector_background);
        selectedBackground.setState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused,
                android.R.attr.state_window_focused,
                android.R.attr.state_pressed
        });

        Resources r = context.getResources();

        setBackgroundColor(r.getColor(R.color.color_candidate_background));

        colorNormal = r.getColor(R.color.color_candidate_normal);
        colorRecommended = r.getColor(R.color.color_candidate_recommended);
        colorOther = r.getColor(R.color.color_candidate_other);
        vPadding = r.getDimensionPixelSize(R.dimen.value_candidate_vertical_padding);

        paint = new Paint();
        paint.setColor(colorNormal);
        paint.setAntiAlias(true);
        paint.setTextSize(r.getDimensionPixelSize(R.dimen.value_candidate_font_height));
        paint.setStrokeWidth(0);

        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolled = true;
                // distanceX is positive when the finger moves left, which advances the offset; it
                // is clamped at 0, and a move that would show past totalWidth is undone. Example:
                // width 300, totalWidth 500, scrollX 190, distanceX 20 gives 210, and 510 > 500,
                // so it stays at 190.
                int sx = getScrollX();
                sx += distanceX;
                if (sx < 0)
                    sx = 0;
                if (sx + getWidth() > totalWidth)
                    sx -= distanceX;
                // Matching the target to the new offset stops animateScroll in onDraw from pulling
                // the strip back.
                targetScrollX = sx;
                scrollTo(sx, getScrollY());
                invalidate();
                return true;
            }
        });

        setHorizontalFadingEdgeEnabled(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    private void clearTouchX() {
        touchX = OUT_OF_BOUNDS;
        invalidate();
    }

    // Moves 20px per frame towards targetScrollX, snapping once it is reached
    private void animateScroll() {
        // From 0 toward 50 the offsets run 20, 40, then 60 overshoots and snaps to 50; each
        // invalidate triggers another onDraw, which calls this again until offset and target
        // match.
        int currentScrollX = getScrollX();
        if (targetScrollX > currentScrollX) {
            currentScrollX += 20;
            if (currentScrollX >= targetScrollX) {
                requestLayout();
                currentScrollX = targetScrollX;
            }
        } else {
            currentScrollX -= 20;
            if (currentScrollX <= targetScrollX) {
                requestLayout();
                currentScrollX = targetScrollX;
            }
        }
        scrollTo(currentScrollX, getScrollY());
        invalidate();
    }

    public void clearCandidates() {
    	// Resets the hit-test state too, so a stale selectedIndex cannot be picked against a new
    	// list.
    	suggestions = EMPTY_LIST;
        touchX = OUT_OF_BOUNDS;
        selectedIndex = -1;
        invalidate();
    }
        public void setSuggestions(List<String> suggestions, boolean showFullHighlight, boolean typedWordValid) {
        clearCandidates();
        if (suggestions != null) {
            // A copy keeps the picked index tied to this list even if the caller later changes
            // theirs; a null list leaves the empty list in place.
            this.suggestions = new ArrayList<String>(suggestions);
        }
        // When true the first entry is drawn as recommended, otherwise the second.
        typedFirst = typedWordValid;
        // Jumps back to the start without animation, because targetScrollX is set to the same
        // value.
        scrollTo(0, 0);
        targetScrollX = 0;
        // Measure word positions and total width without drawing
        onDraw(null);

        invalidate();
        requestLayout();
    }


    @Override
    public int computeHorizontalScrollRange() {
        return totalWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
        }
        totalWidth = 0;
        // totalWidth is zeroed first, so a null list leaves nothing to scroll.
        if (suggestions == null) return;

        // Background padding is read once and cached; its top inset is where the highlight and the
        // dividers begin.
        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
        }
        int x = 0;
        final int count = suggestions.size();
        final int height = getHeight();
        final Rect bgPadding = padding;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrollX = getScrollX();
        final boolean scrolled = this.scrolled;
        final boolean typedWordValid = typedFirst;

        // Baseline that centres the text vertically: with height 60, text size 30 and ascent -28
        // it is 15 + 28 = 43.
        final int y = (int) ((height - paint.getTextSize()) / 2 - paint.ascent());
        for (int i = 0; i < count; i++) {
            String suggestion = suggestions.get(i);
            final float textWidth = paint.measureText(suggestion);
            // Each word gets 120px of slack, half on each side, since the text is drawn at x + 60;
            // an 80px word takes 200px.
            final int wordWidth = (int) (textWidth + 120);

            xs[i] = x;
            widths[i] = wordWidth;
            paint.setColor(colorNormal); // set the default colour

            // Touch x is in view coordinates, so adding scrollX converts it to strip coordinates
            // before testing it against this word's span.
            if (touchX + scrollX >= x && touchX + scrollX < x + wordWidth && !scrolled) {
                if (canvas != null) { // if there is a canvas
                    canvas.translate(x, 0);
                    selectedBackground.setBounds(0, bgPadding.top, wordWidth, height);
                    selectedBackground.draw(canvas); // draw the selection background
                    canvas.translate(-x, 0);
                }
                selectedIndex = i; // select the current word
            }

            if (canvas != null) {
                // Index 0 is recommended when the typed word is valid, otherwise index 1; an index
                // 0 that is not recommended keeps colorNormal, and the rest use colorOther.
                if ((i == 1 && !typedWordValid) || (i == 0 && typedWordValid)) {
                    paint.setFakeBoldText(true); // show the word in bold
                    paint.setColor(colorRecommended);
                } else if (i != 0) {
                    paint.setColor(colorOther);
                }
                canvas.drawText(suggestion, x + 60, y, paint);
                paint.setColor(colorOther); // set the colour
                // Divider at the word's right edge, offset by half a pixel, drawn down from the
                // background's top padding.
                canvas.drawLine(x + wordWidth + 0.5f, bgPadding.top, x + wordWidth + 0.5f, height + 1, paint);
                paint.setFakeBoldText(false); // turn bold off
            }
            x += wordWidth;
        }
        totalWidth = x;
        // Continues any pending scroll animation after each draw.
        if (targetScrollX != getScrollX()) {
            animateScroll();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredWidth = resolveSize(50, widthMeasureSpec);
        final Rect padding = new Rect();
        selectedBackground.getPadding(padding);
        final int mMinTouchTargetSize = 20;
        // Height is the text size plus vertical padding, the selector's top and bottom padding and
        // 20px of slop; width takes what the parent allows, with 50 as the wanted size.
        final int desiredHeightWithSlop = (int) paint.getTextSize() + vPadding + padding.top + padding.bottom
                + mMinTouchTargetSize;
        // Maximum possible width and desired height
        setMeasuredDimension(measuredWidth, resolveSize(desiredHeightWithSlop, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        // Events the detector handles as a scroll return here, so touchX keeps its earlier value
        // during a drag.
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }

        int action = me.getAction();
        int x = (int) me.getX();
        int y = (int) me.getY();
        touchX = x;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrolled = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
            	// Dragging off the top edge picks the current selection at once and clears it, so
            	// the following touch-up picks nothing more.
            	if (y <= 0) {
                    // pick that candidate
                    if (selectedIndex >= 0) {
                        emoticonIme.pickCandidate(selectedIndex);
                        selectedIndex = -1;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap that never turned into a drag picks the word highlighted by the draw after
                // touch-down.
                if (!scrolled) {
                    if (selectedIndex >= 0) {
                        emoticonIme.pickCandidate(selectedIndex);
                    }
                }
                selectedIndex = -1;
                // Putting touchX back to the sentinel removes the highlight on the next draw.
                clearTouchX();
                requestLayout();
                break;
        }
        return true;
    }

    /**
     * Must be set before the first pick, since picks call straight into this service.
     */
    public void setService(EmoticonSoftKeyboard service) {
        emoticonIme = service;
    }

}
