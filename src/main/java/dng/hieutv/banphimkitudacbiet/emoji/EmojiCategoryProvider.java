/*
 * Hands EmojiRegistry.register the category pages that EmojiView later turns into tabs.
 */
package dng.hieutv.banphimkitudacbiet.emoji;

public interface EmojiCategoryProvider {
    CategoryProvider[] getCategories();
}
