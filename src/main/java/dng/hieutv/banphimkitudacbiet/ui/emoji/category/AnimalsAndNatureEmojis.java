/*
 * Lists the twelve emojis of the animals and nature set. AnimalsAndNatureCategory merges them once
 * into its static array and keeps this order. Each entry gives EmojiSpan a hex value, a
 * one-element name array and false.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

final class AnimalsAndNatureEmojis {
    private AnimalsAndNatureEmojis() {
    }

    /**
     * Builds a new array of new EmojiSpan objects on each call, so two callers never share one
     * array. The private constructor means the class is only used through this static method.
     */
    static EmojiSpan[] getEmojis() {
        return new EmojiSpan[]{
                new EmojiSpan(0x1F436, new String[]{"dog"}, false),
                new EmojiSpan(0x1F431, new String[]{"cat"}, false),
                new EmojiSpan(0x1F42D, new String[]{"mouse"}, false),
                new EmojiSpan(0x1F430, new String[]{"rabbit"}, false),
                new EmojiSpan(0x1F43B, new String[]{"bear"}, false),
                new EmojiSpan(0x1F43C, new String[]{"panda_face"}, false),
                new EmojiSpan(0x1F438, new String[]{"frog"}, false),
                new EmojiSpan(0x1F40D, new String[]{"snake"}, false),
                new EmojiSpan(0x1F333, new String[]{"deciduous_tree"}, false),
                new EmojiSpan(0x1F338, new String[]{"cherry_blossom"}, false),
                new EmojiSpan(0x1F335, new String[]{"cactus"}, false),
                new EmojiSpan(0x1F341, new String[]{"maple_leaf"}, false)
        };
    }
}
