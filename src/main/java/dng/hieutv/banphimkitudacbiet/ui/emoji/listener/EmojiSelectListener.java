package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import dng.hieutv.banphimkitudacbiet.emoji.Emoji;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiImageView;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface EmojiSelectListener{
  /**
   * Called when an emoji has been selected.
   *
   * @param emojiView the EmojiImageView showing the emoji
   * @param emoji the Emoji which has been selected
   */
  void onEmojiSelected(EmojiImageView emojiView, Emoji emoji);
}
