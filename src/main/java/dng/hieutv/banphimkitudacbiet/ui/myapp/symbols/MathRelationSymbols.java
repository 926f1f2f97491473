/*
 * Builds one set of special-character keys by passing 42 single-character strings to
 * SpecialCharKeyboardBase when constructed.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class MathRelationSymbols
  extends SpecialCharKeyboardBase
{
  public MathRelationSymbols()
  {
    addSymbol("\u2264");
    addSymbol("\u2265");
    addSymbol("\u2266");
    addSymbol("\u2267");
    addSymbol("\u2268");
    addSymbol("\u2269");
    addSymbol("\u22b0");
    addSymbol("\u22b1");
    addSymbol("\u22db");
    addSymbol("\u22da");
    // Start of the near-contiguous run, where each line adds the next escape value except at the
    // one gap noted above.
    addSymbol("\u2242");
    addSymbol("\u2243");
    addSymbol("\u2244");
    addSymbol("\u2247");
    addSymbol("\u2248");
    addSymbol("\u2249");
    addSymbol("\u224a");
    addSymbol("\u224b");
    addSymbol("\u224c");
    addSymbol("\u224d");
    addSymbol("\u224e");
    addSymbol("\u224f");
    addSymbol("\u2250");
    addSymbol("\u2251");
    addSymbol("\u2252");
    addSymbol("\u2253");
    addSymbol("\u2254");
    addSymbol("\u2255");
    addSymbol("\u2256");
    addSymbol("\u2257");
    addSymbol("\u2258");
    addSymbol("\u2259");
    addSymbol("\u225a");
    addSymbol("\u225b");
    addSymbol("\u225c");
    addSymbol("\u225d");
    addSymbol("\u225e");
    addSymbol("\u225f");
    addSymbol("\u2260");
    addSymbol("\u2261");
    addSymbol("\u2262");
    addSymbol("\u2263");
  }
}
