package dng.hieutv.banphimkitudacbiet.emoji;

/**
 * The listener package's EmojiClickListener, with nothing to do by default, so callers may hand
 * an empty one.
 */
public interface EmojiClickListener extends dng.hieutv.banphimkitudacbiet.ui.emoji.listener.EmojiClickListener {
    @Override
    default void onEmojiClick(EmojiImageView emojiView, Emoji emoji) {
    }
}
