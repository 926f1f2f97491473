/*
 * Builds one set of special-character keys by passing 55 single-character strings to
 * SpecialCharKeyboardBase when constructed.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class LineSymbols
  extends SpecialCharKeyboardBase
{
  public LineSymbols()
  {
    addSymbol("\u2502");
    addSymbol("\u2503");
    addSymbol("\u257d");
    addSymbol("\u257f");
    addSymbol("\u254f");
    addSymbol("\u2551");
    addSymbol("\u254e");
    addSymbol("\u2507");
    addSymbol("\ufe31");
    addSymbol("\u250a");
    addSymbol("\ufe33");
    addSymbol("\u250b");
    addSymbol("\u2506");
    addSymbol("\u2575");
    addSymbol("\u3021");
    addSymbol("\u3022");
    addSymbol("\u2579");
    addSymbol("\u257b");
    addSymbol("\u2577");
    addSymbol("\u3023");
    addSymbol("\u2501");
    addSymbol("\u2500");
    addSymbol("\u254d");
    addSymbol("\u2505");
    addSymbol("\u2509");
    addSymbol("\u2504");
    addSymbol("\u2508");
    addSymbol("\u254c");
    addSymbol("\u2574");
    addSymbol("\u2576");
    addSymbol("\u2578");
    addSymbol("\u257a");
    addSymbol("\u257c");
    addSymbol("\u257e");
    addSymbol("\ufe49");
    addSymbol("\ufe4d");
    addSymbol("\ufe4a");
    addSymbol("\ufe4e");
    addSymbol("\ufe32");
    addSymbol("\u2446");
    addSymbol("\u2447");
    addSymbol("\u2448");
    addSymbol("\u2449");
    addSymbol("\u244a");
    addSymbol("\u2444");
    addSymbol("\u2440");
    addSymbol("\ufe34");
    addSymbol("\ufe4f");
    addSymbol("\ufe4c");
    addSymbol("\ufe4b");
    addSymbol("\u2572");
    addSymbol("\u2571");
    addSymbol("\ufe36");
    addSymbol("\ufe35");
    addSymbol("\u3035");
  }
}
