package dng.hieutv.banphimkitudacbiet.emoji;

public interface EmojiCategoryProvider {
    EmojiCategory[] getCategories();
}
