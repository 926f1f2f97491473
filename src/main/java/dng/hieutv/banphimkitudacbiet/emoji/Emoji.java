package dng.hieutv.banphimkitudacbiet.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import lombok.Getter;

/**
 * One emoji: its text (one or more code points) and the drawable that shows it.
 */
public abstract class Emoji {
    @Getter
    private final String unicode;

    protected Emoji(int codePoint, String[] shortcodes, int resource, boolean matchEmoticonSuffix, Emoji... variants) {
        this(new int[]{codePoint}, shortcodes, resource, matchEmoticonSuffix, variants);
    }

    protected Emoji(int[] codePoints, String[] shortcodes, int resource, boolean matchEmoticonSuffix, Emoji... variants) {
        this.unicode = new String(codePoints, 0, codePoints.length);
    }

    public abstract Drawable getDrawable(Context context);
}
