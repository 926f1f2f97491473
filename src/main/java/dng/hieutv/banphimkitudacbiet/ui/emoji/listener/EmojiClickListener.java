package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import dng.hieutv.banphimkitudacbiet.emoji.Emoji;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiImageView;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface EmojiClickListener{
  /**
   * Called when an emoji has been clicked.
   *
   * @param emojiView the EmojiImageView showing the emoji
   * @param emoji the Emoji which has been clicked
   */
  void onEmojiClick(EmojiImageView emojiView, Emoji emoji);
}
