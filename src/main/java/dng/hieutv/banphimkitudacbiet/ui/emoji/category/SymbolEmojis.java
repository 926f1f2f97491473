/*
 * Lists twelve symbol emojis in a fixed order. Each entry gives EmojiSpan a hex value, a
 * one-element name array and false. The private constructor means the class is only used through
 * its static method.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class SymbolEmojis {
    private SymbolEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call. A caller can therefore keep or
     * reorder its array without affecting another caller. The order written here is the order
     * returned.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x2764, new String[]{"heart"}, false),
                new EmojiSpan(0x1F494, new String[]{"broken_heart"}, false),
                new EmojiSpan(0x1F495, new String[]{"two_hearts"}, false),
                new EmojiSpan(0x2B50, new String[]{"star"}, false),
                new EmojiSpan(0x1F4AF, new String[]{"100"}, false),
                new EmojiSpan(0x2714, new String[]{"heavy_check_mark"}, false),
                new EmojiSpan(0x274C, new String[]{"x"}, false),
                new EmojiSpan(0x2757, new String[]{"exclamation"}, false),
                new EmojiSpan(0x2753, new String[]{"question"}, false),
                new EmojiSpan(0x267B, new String[]{"recycle"}, false),
                new EmojiSpan(0x1F51D, new String[]{"top"}, false),
                new EmojiSpan(0x1F197, new String[]{"ok"}, false)
        };
    }
}
