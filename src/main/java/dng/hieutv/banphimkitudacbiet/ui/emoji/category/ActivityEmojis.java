package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.CompatEmoji;

final class ActivityEmojis {
    private ActivityEmojis() {
    }

    static CompatEmoji[] getEmojis() {
        return new CompatEmoji[]{
                new CompatEmoji(0x26BD, new String[]{"soccer"}, false),
                new CompatEmoji(0x1F3C0, new String[]{"basketball"}, false),
                new CompatEmoji(0x1F3C8, new String[]{"football"}, false),
                new CompatEmoji(0x26BE, new String[]{"baseball"}, false),
                new CompatEmoji(0x1F3BE, new String[]{"tennis"}, false),
                new CompatEmoji(0x1F3B1, new String[]{"8ball"}, false),
                new CompatEmoji(0x1F3C6, new String[]{"trophy"}, false),
                new CompatEmoji(0x1F3AE, new String[]{"video_game"}, false),
                new CompatEmoji(0x1F3B2, new String[]{"game_die"}, false),
                new CompatEmoji(0x1F3A8, new String[]{"art"}, false),
                new CompatEmoji(0x1F3B8, new String[]{"guitar"}, false),
                new CompatEmoji(0x1F3A4, new String[]{"microphone"}, false)
        };
    }
}
