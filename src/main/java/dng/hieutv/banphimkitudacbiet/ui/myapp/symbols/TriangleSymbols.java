/*
 * Builds one set of special-character keys by passing 44 single-character strings to
 * SpecialCharKeyboardBase when constructed.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class TriangleSymbols
  extends SpecialCharKeyboardBase
{
  /**
   * Symbols reach the base class in the written order, one addSymbol call per string, so moving a
   * line moves that key.
   */
  public TriangleSymbols()
  {
    addSymbol("\u25c4");
    addSymbol("\u25b2");
    addSymbol("\u25bc");
    addSymbol("\u25ba");
    addSymbol("\u25c0");
    addSymbol("\u25e3");
    addSymbol("\u25e5");
    addSymbol("\u25e4");
    addSymbol("\u25e2");
    addSymbol("\u25b6");
    addSymbol("\u25c2");
    addSymbol("\u25b4");
    addSymbol("\u25be");
    addSymbol("\u25b8");
    addSymbol("\u25c1");
    addSymbol("\u25b3");
    addSymbol("\u25bd");
    addSymbol("\u25b7");
    addSymbol("\u2206");
    addSymbol("\u2207");
    addSymbol("\u22b3");
    addSymbol("\u22b2");
    addSymbol("\u22b4");
    addSymbol("\u22b5");
    addSymbol("\u25c5");
    addSymbol("\u25bb");
    addSymbol("\u25b5");
    addSymbol("\u25bf");
    addSymbol("\u25c3");
    addSymbol("\u25b9");
    addSymbol("\u25ed");
    addSymbol("\u25ee");
    addSymbol("\u2af7");
    addSymbol("\u2af8");
    addSymbol("\u22d6");
    addSymbol("\u22d7");
    addSymbol("\u22ea");
    addSymbol("\u22eb");
    addSymbol("\u22ec");
    addSymbol("\u22ed");
    addSymbol("\u22bf");
    addSymbol("\u25ec");
    addSymbol("\u225c");
    addSymbol("\u2445");
  }
}
