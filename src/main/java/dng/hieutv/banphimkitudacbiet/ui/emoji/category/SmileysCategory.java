/*
 * Emoji category for smileys and people, the only one here whose emoji array is built from two
 * sources.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.emoji.CategoryProvider;
import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

public final class SmileysCategory implements CategoryProvider{
  /**
   * Both source arrays go to EmojiArrayMerger.merge once at class initialization, and getEmojis
   * always returns that single result.
   */
  private static final EmojiSpan[] emojis= EmojiArrayMerger.merge(SmileyEmojis.getEmojis(),SmileyExtraEmojis.getEmojis());

  @Override
  public EmojiSpan[] getEmojis(){
    return emojis;
  }

  @Override
  public int getTitleRes(){
    return R.string.strings_emoji_category_smileysandpeople;
  }

  @Override
  public int getIcon(){
    return R.drawable.ic_emoji_smileysandpeople;
  }
}
