/*
 * Static helper used by the category classes to build their one-time emoji arrays.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

/**
 * Joins emoji lists into one array, in the order given.
 */
final class EmojiArrayMerger {
    private EmojiArrayMerger() {
    }

    static EmojiSpan[] merge(EmojiSpan[]... lists) {
        // The first pass only adds up lengths, so the result has exact size. Lists of 12 and 6
        // give 18. With no lists the result is empty, and a null list fails here.
        int size = 0;
        for (EmojiSpan[] list : lists) {
            size += list.length;
        }
        EmojiSpan[] result = new EmojiSpan[size];
        int i = 0;
        for (EmojiSpan[] list : lists) {
            // Copies element references at the running offset i. For lists of 12 and 6, the second
            // list starts at index 12.
            System.arraycopy(list, 0, result, i, list.length);
            i += list.length;
        }
        return result;
    }
}
