/*
 * Emoji category for symbols, giving its emoji array, title string and icon drawable.
 */
package dng.hieutv.banphimkitudacbiet.ui.emoji.category;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.emoji.CategoryProvider;
import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiSpan;

public final class SymbolsCategory implements CategoryProvider{
  /**
   * Computed once at class initialization; every getEmojis call returns this same array instance.
   */
  private static final EmojiSpan[] emojis = EmojiArrayMerger.merge(SymbolEmojis.getEmojis());

  @Override
  public EmojiSpan[] getEmojis(){
    return emojis;
  }

  @Override
  public int getTitleRes(){
    return R.string.string_emoji_category_symbols;
  }

  @Override
  public int getIcon(){
    return R.drawable.ic_emoji_symbols;
  }
}
