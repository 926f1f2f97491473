/*
 * Lists six further smiley emojis in a fixed order. Each gives EmojiSpan a hex value, one name and
 * false. Each call to getEmojis returns a new array.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class SmileyExtraEmojis {
    private SmileyExtraEmojis() {
    }

    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x1F44D, new String[]{"+1"}, false),
                new EmojiSpan(0x1F44E, new String[]{"-1"}, false),
                new EmojiSpan(0x1F44F, new String[]{"clap"}, false),
                new EmojiSpan(0x1F64F, new String[]{"pray"}, false),
                new EmojiSpan(0x1F44B, new String[]{"wave"}, false),
                new EmojiSpan(0x1F4AA, new String[]{"muscle"}, false)
        };
    }
}
