/*
 * An Emoji whose drawable renders its Unicode text through EmojiDrawable, passing -1 as the third
 * argument to Emoji.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dng.hieutv.banphimkitudacbiet.emoji.Emoji;

public final class EmojiSpan extends Emoji {
    public EmojiSpan(int codePoint, String[] shortcodes, boolean matchEmoticonSuffix, Emoji... variants) {
        super(codePoint, shortcodes, -1, matchEmoticonSuffix, variants);
    }

    public EmojiSpan(int[] codePoints, String[] shortcodes, boolean matchEmoticonSuffix, Emoji... variants) {
        super(codePoints, shortcodes, -1, matchEmoticonSuffix, variants);
    }

    @Override
    public Drawable getDrawable(Context context) {
        // A new drawable for each call; it draws through EmojiCompat's span once loading has
        // finished, and otherwise as plain text.
        return new EmojiDrawable(getUnicode());
    }
}
