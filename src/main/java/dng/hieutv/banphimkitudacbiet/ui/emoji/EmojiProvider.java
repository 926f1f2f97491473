/*
 * Supplies the emoji keyboard's categories. Each call builds a new array of eight category objects
 * in a fixed order, from smileys to flags. The EmojiCompat passed to the constructor is only
 * checked for null and is not kept.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji;

import androidx.emoji2.text.EmojiCompat;

import dng.hieutv.banphimkitudacbiet.emoji.CategoryProvider;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiCategoryProvider;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.ActivitiesCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.AnimalsAndNatureCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.FlagsCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.FoodAndDrinkCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.ObjectsCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.SmileysCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.SymbolsCategory;
import dng.hieutv.banphimkitudacbiet.ui.emoji.category.TravelCategory;

/**
 * Provides the emoji categories.
 */

public final class EmojiProvider implements EmojiCategoryProvider {

    /**
     * @param config Must not be null.
     */
    public EmojiProvider(EmojiCompat config) {
        // Fails at construction on a null argument rather than later.
        if (config == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public CategoryProvider[] getCategories() {
        // Array order sets category order, and each call creates new category instances.
        return new CategoryProvider[]{
                new SmileysCategory(),
                new AnimalsAndNatureCategory(),
                new FoodAndDrinkCategory(),
                new ActivitiesCategory(),
                new TravelCategory(),
                new ObjectsCategory(),
                new SymbolsCategory(),
                new FlagsCategory(),
        };
    }

}
