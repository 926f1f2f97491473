package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.CompatEmoji;

final class SmileyExtraEmojis {
    private SmileyExtraEmojis() {
    }

    static CompatEmoji[] getEmojis() {
        return new CompatEmoji[]{
                new CompatEmoji(0x1F44D, new String[]{"+1"}, false),
                new CompatEmoji(0x1F44E, new String[]{"-1"}, false),
                new CompatEmoji(0x1F44F, new String[]{"clap"}, false),
                new CompatEmoji(0x1F64F, new String[]{"pray"}, false),
                new CompatEmoji(0x1F44B, new String[]{"wave"}, false),
                new CompatEmoji(0x1F4AA, new String[]{"muscle"}, false)
        };
    }
}
