/*
 * Lists the twelve emojis of the activities set. ActivitiesCategory merges them once into its
 * static array and keeps this order. Each entry gives EmojiSpan a hex value, a one-element name
 * array and false.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class ActivityEmojis {
    private ActivityEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call, so two callers never share one
     * array. The private constructor means the class is only used through this static method.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x26BD, new String[]{"soccer"}, false),
                new EmojiSpan(0x1F3C0, new String[]{"basketball"}, false),
                new EmojiSpan(0x1F3C8, new String[]{"football"}, false),
                new EmojiSpan(0x26BE, new String[]{"baseball"}, false),
                new EmojiSpan(0x1F3BE, new String[]{"tennis"}, false),
                new EmojiSpan(0x1F3B1, new String[]{"8ball"}, false),
                new EmojiSpan(0x1F3C6, new String[]{"trophy"}, false),
                new EmojiSpan(0x1F3AE, new String[]{"video_game"}, false),
                new EmojiSpan(0x1F3B2, new String[]{"game_die"}, false),
                new EmojiSpan(0x1F3A8, new String[]{"art"}, false),
                new EmojiSpan(0x1F3B8, new String[]{"guitar"}, false),
                new EmojiSpan(0x1F3A4, new String[]{"microphone"}, false)
        };
    }
}
