package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.CompatEmoji;

final class FoodAndDrinkEmojis {
    private FoodAndDrinkEmojis() {
    }

    static CompatEmoji[] getEmojis() {
        return new CompatEmoji[]{
                new CompatEmoji(0x1F34E, new String[]{"apple"}, false),
                new CompatEmoji(0x1F34C, new String[]{"banana"}, false),
                new CompatEmoji(0x1F349, new String[]{"watermelon"}, false),
                new CompatEmoji(0x1F353, new String[]{"strawberry"}, false),
                new CompatEmoji(0x1F35E, new String[]{"bread"}, false),
                new CompatEmoji(0x1F355, new String[]{"pizza"}, false),
                new CompatEmoji(0x1F354, new String[]{"hamburger"}, false),
                new CompatEmoji(0x1F35C, new String[]{"ramen"}, false),
                new CompatEmoji(0x1F35A, new String[]{"rice"}, false),
                new CompatEmoji(0x1F370, new String[]{"cake"}, false),
                new CompatEmoji(0x2615, new String[]{"coffee"}, false),
                new CompatEmoji(0x1F37A, new String[]{"beer"}, false)
        };
    }
}
