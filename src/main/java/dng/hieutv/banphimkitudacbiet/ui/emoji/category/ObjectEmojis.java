package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.CompatEmoji;

final class ObjectEmojis {
    private ObjectEmojis() {
    }

    static CompatEmoji[] getEmojis() {
        return new CompatEmoji[]{
                new CompatEmoji(0x231A, new String[]{"watch"}, false),
                new CompatEmoji(0x1F4F1, new String[]{"iphone"}, false),
                new CompatEmoji(0x1F4BB, new String[]{"computer"}, false),
                new CompatEmoji(0x1F4F7, new String[]{"camera"}, false),
                new CompatEmoji(0x1F4FA, new String[]{"tv"}, false),
                new CompatEmoji(0x1F4A1, new String[]{"bulb"}, false),
                new CompatEmoji(0x1F4DA, new String[]{"books"}, false),
                new CompatEmoji(0x270F, new String[]{"pencil2"}, false),
                new CompatEmoji(0x1F511, new String[]{"key"}, false),
                new CompatEmoji(0x1F381, new String[]{"gift"}, false),
                new CompatEmoji(0x1F4B0, new String[]{"moneybag"}, false),
                new CompatEmoji(0x2702, new String[]{"scissors"}, false)
        };
    }
}
