/*
 * Builds one set of special-character keys by passing 63 single-character strings to
 * SpecialCharKeyboardBase in its constructor.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class BlockSymbols
  extends SpecialCharKeyboardBase
{
  /**
   * Each addSymbol call hands the base class one string, and the calls run top to bottom, so
   * moving a line changes that symbol's position in the set.
   */
  public BlockSymbols()
  {
    addSymbol("\u2370");
    addSymbol("\u274f");
    addSymbol("\u2750");
    addSymbol("\u2751");
    addSymbol("\u2752");
    addSymbol("\u2580");
    addSymbol("\u2581");
    addSymbol("\u2582");
    addSymbol("\u2583");
    addSymbol("\u2584");
    addSymbol("\u2585");
    addSymbol("\u2586");
    addSymbol("\u2587");
    addSymbol("\u2589");
    addSymbol("\u258a");
    addSymbol("\u258b");
    addSymbol("\u258c");
    addSymbol("\u2590");
    addSymbol("\u258d");
    addSymbol("\u258e");
    addSymbol("\u258f");
    addSymbol("\u2595");
    addSymbol("\u2591");
    addSymbol("\u2592");
    addSymbol("\u2593");
    addSymbol("\u2594");
    addSymbol("\u25ac");
    addSymbol("\u25a2");
    addSymbol("\u25a3");
    addSymbol("\u25a4");
    addSymbol("\u25a5");
    addSymbol("\u25a6");
    addSymbol("\u25a7");
    addSymbol("\u25a8");
    addSymbol("\u25a9");
    addSymbol("\u25aa");
    addSymbol("\u25ab");
    addSymbol("\u25ad");
    addSymbol("\u25ae");
    addSymbol("\u25af");
    addSymbol("\u2630");
    addSymbol("\u2632");
    addSymbol("\u2633");
    addSymbol("\u25b0");
    addSymbol("\u25b1");
    addSymbol("\u25e7");
    addSymbol("\u25e9");
    addSymbol("\u25ea");
    addSymbol("\u25eb");
    addSymbol("\u220e");
    addSymbol("\u25a0");
    addSymbol("\u25a1");
    addSymbol("\u229e");
    addSymbol("\u229f");
    addSymbol("\u22a0");
    addSymbol("\u22a1");
    addSymbol("\u2758");
    addSymbol("\u2759");
    addSymbol("\u275a");
    addSymbol("\u3013");
    addSymbol("\u25c8");
    addSymbol("\u25c7");
    addSymbol("\u25c6");
  }
}
