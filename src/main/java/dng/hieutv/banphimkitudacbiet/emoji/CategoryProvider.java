package dng.hieutv.banphimkitudacbiet.emoji;

/**
 * A page of the emoji panel: its emojis, its title and its tab icon.
 */
public interface CategoryProvider {
    Emoji[] getEmojis();

    int getTitleRes();

    int getIcon();
}
