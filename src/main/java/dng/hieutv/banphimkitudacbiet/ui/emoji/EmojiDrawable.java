package dng.hieutv.banphimkitudacbiet.ui.emoji;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

/**
 * A {@link Drawable} that draws an emoji character, through its emoji span once one has been resolved.
 */
final class EmojiDrawable extends Drawable {

    private final TextPaint paint = new TextPaint();
    private CharSequence text;
    private EmojiSpan span;
    private boolean spansResolved;

    /**
     * Creates an {@link EmojiDrawable} that will draw the {@code text}.
     *
     * @param text A Unicode String that represents an emoji.
     */
    EmojiDrawable(String text) {
        this.text = text;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    private void resolveSpans() {
        text = EmojiCompat.get().process(text);
        if (text instanceof Spanned) {
            Object[] spans = ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class);
            if (spans.length > 0) {
                span = (EmojiSpan) spans[0];
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setTextSize(bounds.height() * 0.8f);
        int baseline = Math.round(bounds.bottom - bounds.height() * 0.225f);

        // Resolve the span only once, after the loader has stopped loading, and not when loading failed
        if (!spansResolved && EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_LOADING) {
            spansResolved = true;
            if (EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_FAILED) {
                resolveSpans();
            }
        }

        if (span == null) {
            canvas.drawText(text, 0, text.length(), bounds.left, baseline, paint);
        } else {
            span.draw(canvas, text, 0, text.length(), bounds.left, bounds.top, baseline, bounds.bottom, paint);
        }
    }
}
