package dng.hieutv.banphimkitudacbiet.ui.emoji;

import dng.hieutv.banphimkitudacbiet.emoji.EmojiCategory;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiCategoryProvider;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.EighthEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.FifthEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.FirstEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.FourthEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.SecondEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.SeventhEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.SixthEmojiCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.ThirdEmojiCategory;

/**
 * Provides the emoji categories.
 */

public final class EmojiProvider implements EmojiCategoryProvider {

    /**
     * @param config Must not be null.
     */
    public EmojiProvider(b.l.b.a_2 config) {
        if (config == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public EmojiCategory[] getCategories() {
        final EmojiCategory[] categories = new EmojiCategory[]{
                new FirstEmojiCategory(),
                new SecondEmojiCategory(),
                new ThirdEmojiCategory(),
                new FourthEmojiCategory(),
                new FifthEmojiCategory(),
                new SixthEmojiCategory(),
                new SeventhEmojiCategory(),
                new EighthEmojiCategory(),
        };
        return categories;
    }

}
