package dng.hieutv.banphimkitudacbiet.emoji;

/**
 * Holds the categories of the provider registered at start (MainApplication); EmojiView shows them.
 */
public final class EmojiRegistry {
    private static CategoryProvider[] categories;

    private EmojiRegistry() {
    }

    public static void register(EmojiCategoryProvider provider) {
        categories = provider.getCategories();
    }

    public static CategoryProvider[] getCategories() {
        return categories;
    }
}
