/*
 * Lists twelve object emojis in a fixed order. Each entry gives EmojiSpan a hex value, a
 * one-element name array and false. The private constructor means the class is only used through
 * its static method.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class ObjectEmojis {
    private ObjectEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call. A caller can therefore keep or
     * reorder its array without affecting another caller. The order written here is the order
     * returned.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x231A, new String[]{"watch"}, false),
                new EmojiSpan(0x1F4F1, new String[]{"iphone"}, false),
                new EmojiSpan(0x1F4BB, new String[]{"computer"}, false),
                new EmojiSpan(0x1F4F7, new String[]{"camera"}, false),
                new EmojiSpan(0x1F4FA, new String[]{"tv"}, false),
                new EmojiSpan(0x1F4A1, new String[]{"bulb"}, false),
                new EmojiSpan(0x1F4DA, new String[]{"books"}, false),
                new EmojiSpan(0x270F, new String[]{"pencil2"}, false),
                new EmojiSpan(0x1F511, new String[]{"key"}, false),
                new EmojiSpan(0x1F381, new String[]{"gift"}, false),
                new EmojiSpan(0x1F4B0, new String[]{"moneybag"}, false),
                new EmojiSpan(0x2702, new String[]{"scissors"}, false)
        };
    }
}
