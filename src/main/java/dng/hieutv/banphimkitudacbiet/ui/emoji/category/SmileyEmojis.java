/*
 * Lists twelve smiley emojis in a fixed order. Each entry gives EmojiSpan a hex value, a
 * one-element name array and false. The private constructor means the class is only used through
 * its static method.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class SmileyEmojis {
    private SmileyEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call. A caller can therefore keep or
     * reorder its array without affecting another caller. The order written here is the order
     * returned.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x1F600, new String[]{"grinning"}, false),
                new EmojiSpan(0x1F603, new String[]{"smiley"}, false),
                new EmojiSpan(0x1F604, new String[]{"smile"}, false),
                new EmojiSpan(0x1F601, new String[]{"grin"}, false),
                new EmojiSpan(0x1F602, new String[]{"joy"}, false),
                new EmojiSpan(0x1F609, new String[]{"wink"}, false),
                new EmojiSpan(0x1F60A, new String[]{"blush"}, false),
                new EmojiSpan(0x1F60D, new String[]{"heart_eyes"}, false),
                new EmojiSpan(0x1F618, new String[]{"kissing_heart"}, false),
                new EmojiSpan(0x1F60E, new String[]{"sunglasses"}, false),
                new EmojiSpan(0x1F622, new String[]{"cry"}, false),
                new EmojiSpan(0x1F621, new String[]{"rage"}, false)
        };
    }
}
