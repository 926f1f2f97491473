package dng.hieutv.banphimkitudacbiet.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dng.hieutv.banphimkitudacbiet.emoji.Emoji;

public final class EmojiSpan extends Emoji {
    public EmojiSpan(int emoji, String[] listCaseSensitive, boolean matchEmoticonSuffix, Emoji... variants) {
        super(emoji, listCaseSensitive, -1, matchEmoticonSuffix, variants);
    }

    public EmojiSpan(int[] emoji, String[] listCaseSensitive, boolean matchEmoticonSuffix, Emoji... variants) {
        super(emoji, listCaseSensitive, -1, matchEmoticonSuffix, variants);
    }

    @Override
    public Drawable getDrawable(Context context) {
        return new EmojiDrawable(getUnicode());
    }
}
