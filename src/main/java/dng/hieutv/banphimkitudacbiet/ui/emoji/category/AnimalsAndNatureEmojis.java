package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.CompatEmoji;

final class AnimalsAndNatureEmojis {
    private AnimalsAndNatureEmojis() {
    }

    static CompatEmoji[] getEmojis() {
        return new CompatEmoji[]{
                new CompatEmoji(0x1F436, new String[]{"dog"}, false),
                new CompatEmoji(0x1F431, new String[]{"cat"}, false),
                new CompatEmoji(0x1F42D, new String[]{"mouse"}, false),
                new CompatEmoji(0x1F430, new String[]{"rabbit"}, false),
                new CompatEmoji(0x1F43B, new String[]{"bear"}, false),
                new CompatEmoji(0x1F43C, new String[]{"panda_face"}, false),
                new CompatEmoji(0x1F438, new String[]{"frog"}, false),
                new CompatEmoji(0x1F40D, new String[]{"snake"}, false),
                new CompatEmoji(0x1F333, new String[]{"deciduous_tree"}, false),
                new CompatEmoji(0x1F338, new String[]{"cherry_blossom"}, false),
                new CompatEmoji(0x1F335, new String[]{"cactus"}, false),
                new CompatEmoji(0x1F341, new String[]{"maple_leaf"}, false)
        };
    }
}
