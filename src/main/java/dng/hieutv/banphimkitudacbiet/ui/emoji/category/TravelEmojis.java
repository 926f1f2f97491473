/*
 * Lists twelve travel and place emojis in a fixed order. Each entry gives EmojiSpan a hex value, a
 * one-element name array and false. The private constructor means the class is only used through
 * its static method.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class TravelEmojis {
    private TravelEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call. A caller can therefore keep or
     * reorder its array without affecting another caller. The order written here is the order
     * returned.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x1F697, new String[]{"car"}, false),
                new EmojiSpan(0x1F695, new String[]{"taxi"}, false),
                new EmojiSpan(0x1F68C, new String[]{"bus"}, false),
                new EmojiSpan(0x1F693, new String[]{"police_car"}, false),
                new EmojiSpan(0x1F6B2, new String[]{"bike"}, false),
                new EmojiSpan(0x1F682, new String[]{"steam_locomotive"}, false),
                new EmojiSpan(0x1F6A2, new String[]{"ship"}, false),
                new EmojiSpan(0x1F680, new String[]{"rocket"}, false),
                new EmojiSpan(0x1F3E0, new String[]{"house"}, false),
                new EmojiSpan(0x1F3EB, new String[]{"school"}, false),
                new EmojiSpan(0x1F5FB, new String[]{"mount_fuji"}, false),
                new EmojiSpan(0x1F307, new String[]{"city_sunset"}, false)
        };
    }
}
