package dng.hieutv.banphimkitudacbiet.emoji;

/**
 * The category classes' name for {@link EmojiCategory}.
 */
public interface CategoryProvider extends EmojiCategory {
}
