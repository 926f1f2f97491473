/*
 * Builds one set of special-character keys by passing 43 single-character strings to
 * SpecialCharKeyboardBase when constructed.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class CircleSymbols
  extends SpecialCharKeyboardBase
{
  /**
   * Symbols reach the base class in the written order, one addSymbol call per string, so
   * reordering lines reorders the set.
   */
  public CircleSymbols()
  {
    addSymbol("\u25c9");
    addSymbol("\u25cb");
    addSymbol("\u25cc");
    addSymbol("\u25cd");
    addSymbol("\u25ce");
    addSymbol("\u25cf");
    addSymbol("\u25d0");
    addSymbol("\u25d1");
    addSymbol("\u25d2");
    addSymbol("\u25d3");
    addSymbol("\u25d4");
    addSymbol("\u25d5");
    addSymbol("\u25d6");
    addSymbol("\u25d7");
    addSymbol("\u2742");
    addSymbol("\u2297");
    addSymbol("\u2299");
    addSymbol("\u25d8");
    addSymbol("\u25d9");
    addSymbol("\u25da");
    addSymbol("\u25db");
    addSymbol("\u25dc");
    addSymbol("\u25dd");
    addSymbol("\u25de");
    addSymbol("\u25df");
    addSymbol("\u25e0");
    addSymbol("\u25e1");
    addSymbol("\u25ef");
    addSymbol("\u3007");
    addSymbol("\u3036");
    addSymbol("\u26ab");
    addSymbol("\u2b24");
    addSymbol("\u25e6");
    addSymbol("\u2205");
    addSymbol("\u2218");
    addSymbol("\u2295");
    addSymbol("\u2296");
    addSymbol("\u2298");
    addSymbol("\u229a");
    addSymbol("\u229b");
    addSymbol("\u229c");
    addSymbol("\u229d");
    addSymbol("\u274d");
  }
}
