/*
 * Draws a soft keyboard whose key labels and top-row digit hints come from its own paints, so
 * their colour, caps state and font can be changed at runtime. initPaints reads a font name from
 * SharedPrefs and applies it to both paints. onDraw lets the base view draw the keys, then
 * overlays the labels and digits on top. setCapsLock and setColorKey change paint state and
 * invalidate, and long presses on some keys are sent to the listener as a single code.
 */
package dng.hieutv.banphimkitudacbiet.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import app.prefs.SharedPrefs;
import dng.hieutv.banphimkitudacbiet.R;

import java.util.List;

public class EmoticonKeyboardView extends KeyboardView {

    private Paint numberPaint;
    private Paint textPaint;
    private Rect textBounds;
    /**
     * When true, labels are drawn upper-cased; setColorKey turns it off.
     */
    private boolean capsLock;

    public EmoticonKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public EmoticonKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context) {

        textBounds = new Rect();

        // Paint 1
        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_40pt));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.RED);

        textPaint.setTextAlign(Paint.Align.CENTER);

        // Paint 2
        numberPaint = new Paint();
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setColor(Color.BLACK);

        // A fixed size in pixels, unlike the label paint, whose size comes from a dimension
        // resource.
        numberPaint.setTextSize(22);

        String fontName = SharedPrefs.getString("SHARE_PRE_VALUE_FONT");

        // A stored name is used only if it contains "font", and it is then loaded from the fonts/
        // asset folder; otherwise both paints use the default typeface.
        if (TextUtils.isEmpty(fontName) || !fontName.contains("font")) {
            textPaint.setTypeface(Typeface.DEFAULT);
            numberPaint.setTypeface(Typeface.DEFAULT);
        } else {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            textPaint.setTypeface(tf);
            numberPaint.setTypeface(tf);
        }
    }

    /*
     * Draws the label of each key that has one, upper-cased while caps lock
     * is on
     */
    private void drawKeyLabels(Canvas canvas, List<Keyboard.Key> keys) {
        // Centre alignment puts the text on the key's middle x, and adding half the measured text
        // height to the key's centre y places the baseline so the glyphs sit centred. Example: a
        // key at y 0 with height 80 and bounds height 30 gets baseline 55.
        for (Keyboard.Key key : keys) {
            // Ignore null labels
            if (key.label == null)
                continue;

            // Measure text on canvas
            textPaint.getTextBounds(capsLock ? key.label.toString().toUpperCase() : key.label.toString(), 0,
                    key.label.toString().length(), textBounds);

            // Draw text on canvas
            canvas.drawText(capsLock ? key.label.toString().toUpperCase() : key.label.toString(), key.x + key.width / 2,
                    key.y + key.height / 2 + textBounds.height() / 2, textPaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /*
     * Draws the keys first, then the custom labels and the digit hints on the
     * top letter row
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Wraps the current typeface in bold on every draw, before the digits are painted.
        Typeface boldType = Typeface.create(numberPaint.getTypeface(), Typeface.BOLD);
        numberPaint.setTypeface(boldType);

        List<Keyboard.Key> keys = getKeyboard().getKeys();

        // Draw custom labels on canvas
        drawKeyLabels(canvas, keys);

        for (Keyboard.Key key : keys) {

            // The top letter row q through p gets the digits 1 to 9 and 0, drawn 20px right of the
            // key centre and 25px below the key's top.
            if (key.codes[0] == 'q') {
                canvas.drawText("1", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'w') {
                canvas.drawText("2", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'e') {
                canvas.drawText("3", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'r') {
                canvas.drawText("4", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 't') {
                canvas.drawText("5", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'y') {
                canvas.drawText("6", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'u') {
                canvas.drawText("7", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'i') {
                canvas.drawText("8", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'o') {
                canvas.drawText("9", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
            if (key.codes[0] == 'p') {
                canvas.drawText("0", key.x + key.width / 2 + 20, key.y + 25, numberPaint);
            }
        }

    }

    /*
     * Long-pressing the enter key or one of the mode keys sends key code -100
     * to the listener instead of the default handling
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Code 10 is the key that ImeActionKeyboard keeps as its enter key; returning true marks
        // the long press as handled instead of using the base handling.
        if (key.codes[0] == 10 || key.codes[0] == -11 ||
                key.codes[0] == -12 || key.codes[0] == -10) {
            getOnKeyboardActionListener().onKey(-100, null);
            return true;
        } else {
            return super.onLongPress(key);
        }
    }

    public void setCapsLock(boolean capsLock) {
        this.capsLock = capsLock;
        invalidate();
    }

    public void setColorKey(int color) {
        // Returns early if called before the paints exist; otherwise it recolours both paints and
        // turns caps lock off.
        if (numberPaint == null || textPaint == null) {
            return;
        }
        this.capsLock = false;
        numberPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        // Requires the current keyboard to be an ImeActionKeyboard, since the cast throws
        // otherwise; then every key is redrawn.
        final ImeActionKeyboard keyboard = (ImeActionKeyboard) getKeyboard();
        invalidateAllKeys();
    }

}
