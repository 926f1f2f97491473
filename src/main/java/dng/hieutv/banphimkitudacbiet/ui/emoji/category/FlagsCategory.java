/*
 * Supplies the flags emoji category, which is its emoji array, its title string and its tab icon.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.emoji.CategoryProvider;
import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

public final class FlagsCategory implements CategoryProvider{
  /**
   * Takes FlagEmojis.getFlags once, when the class loads, without merging. getEmojis returns this
   * same array on every call.
   */
  private static final EmojiSpan[] emojis = FlagEmojis.getFlags();

  @Override
  public EmojiSpan[] getEmojis(){
    return emojis;
  }

  @Override
  public int getTitleRes(){
    return R.string.string_emoji_category_flags;
  }

  @Override
  public int getIcon(){
    return R.drawable.ic_emoji_flags;
  }
}
