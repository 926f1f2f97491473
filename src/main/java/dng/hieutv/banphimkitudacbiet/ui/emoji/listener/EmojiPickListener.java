package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import dng.hieutv.banphimkitudacbiet.emoji.Emoji;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiImageView;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface EmojiPickListener{
  /**
   * Called when an emoji has been long-pressed.
   *
   * @param emojiView the EmojiImageView showing the emoji
   * @param emoji the Emoji which has been picked
   */
  void onEmojiPicked(EmojiImageView emojiView, Emoji emoji);
}
