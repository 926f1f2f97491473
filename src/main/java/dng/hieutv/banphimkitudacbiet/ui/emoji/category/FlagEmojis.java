/*
 * Supplies a fixed table of flag emojis, each an EmojiSpan built from an int array of code points
 * and a one-entry name array. The first fifteen entries use two code points and the last three use
 * seven. Every call builds a new array and new EmojiSpan objects, so callers may keep or change
 * the result without affecting later calls.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

public final class FlagEmojis {
    /**
     * Package-private, so only classes in this category package can call it.
     */
    static EmojiSpan[] getFlags() {
        // All eighteen entries pass false as the third argument and carry exactly one name.
        return new EmojiSpan[]{new EmojiSpan(new int[]{127483, 127462}, new String[]{"flag-va"}, false), new EmojiSpan(new int[]{127483, 127464}, new String[]{"flag-vc"}, false), new EmojiSpan(new int[]{127483, 127466}, new String[]{"flag-ve"}, false), new EmojiSpan(new int[]{127483, 127468}, new String[]{"flag-vg"}, false), new EmojiSpan(new int[]{127483, 127470}, new String[]{"flag-vi"}, false), new EmojiSpan(new int[]{127483, 127475}, new String[]{"flag-vn"}, false), new EmojiSpan(new int[]{127483, 127482}, new String[]{"flag-vu"}, false), new EmojiSpan(new int[]{127484, 127467}, new String[]{"flag-wf"}, false), new EmojiSpan(new int[]{127484, 127480}, new String[]{"flag-ws"}, false), new EmojiSpan(new int[]{127485, 127472}, new String[]{"flag-xk"}, false), new EmojiSpan(new int[]{127486, 127466}, new String[]{"flag-ye"}, false), new EmojiSpan(new int[]{127486, 127481}, new String[]{"flag-yt"}, false), new EmojiSpan(new int[]{127487, 127462}, new String[]{"flag-za"}, false), new EmojiSpan(new int[]{127487, 127474}, new String[]{"flag-zm"}, false), new EmojiSpan(new int[]{127487, 127484}, new String[]{"flag-zw"}, false), new EmojiSpan(new int[]{127988, 917607, 917602, 917605, 917614, 917607, 917631}, new String[]{"flag-england"}, false), new EmojiSpan(new int[]{127988, 917607, 917602, 917619, 917603, 917620, 917631}, new String[]{"flag-scotland"}, false), new EmojiSpan(new int[]{127988, 917607, 917602, 917623, 917612, 917619, 917631}, new String[]{"flag-wales"}, false)};
    }
}
