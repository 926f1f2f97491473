package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.CompatEmoji;

/**
 * Joins emoji lists into one array, in the order given.
 */
final class EmojiArrayMerger {
    private EmojiArrayMerger() {
    }

    static CompatEmoji[] merge(CompatEmoji[]... lists) {
        int size = 0;
        for (CompatEmoji[] list : lists) {
            size += list.length;
        }
        CompatEmoji[] result = new CompatEmoji[size];
        int i = 0;
        for (CompatEmoji[] list : lists) {
            System.arraycopy(list, 0, result, i, list.length);
            i += list.length;
        }
        return result;
    }
}
