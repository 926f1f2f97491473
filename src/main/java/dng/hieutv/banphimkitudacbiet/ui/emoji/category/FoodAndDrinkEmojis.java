/*
 * Lists twelve food and drink emojis in a fixed order. Each entry gives EmojiSpan a hex value, a
 * one-element name array and false. The private constructor means the class is only used through
 * its static method.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class FoodAndDrinkEmojis {
    private FoodAndDrinkEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call. A caller can therefore keep or
     * reorder its array without affecting another caller. The order written here is the order
     * returned.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x1F34E, new String[]{"apple"}, false),
                new EmojiSpan(0x1F34C, new String[]{"banana"}, false),
                new EmojiSpan(0x1F349, new String[]{"watermelon"}, false),
                new EmojiSpan(0x1F353, new String[]{"strawberry"}, false),
                new EmojiSpan(0x1F35E, new String[]{"bread"}, false),
                new EmojiSpan(0x1F355, new String[]{"pizza"}, false),
                new EmojiSpan(0x1F354, new String[]{"hamburger"}, false),
                new EmojiSpan(0x1F35C, new String[]{"ramen"}, false),
                new EmojiSpan(0x1F35A, new String[]{"rice"}, false),
                new EmojiSpan(0x1F370, new String[]{"cake"}, false),
                new EmojiSpan(0x2615, new String[]{"coffee"}, false),
                new EmojiSpan(0x1F37A, new String[]{"beer"}, false)
        };
    }
}
