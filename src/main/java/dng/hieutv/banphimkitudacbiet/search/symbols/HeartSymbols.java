/*
 * Supplies a fixed list of heart and ornament glyphs to the inherited addSymbol, one call per
 * string, from the no-argument constructor, so each instance makes the same sequence of calls.
 */
package dng.hieutv.banphimkitudacbiet.search.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

/**
 * Heart symbols
 */
public class HeartSymbols extends SpecialCharKeyboardBase {
    public HeartSymbols() {
        addSymbol("💕");
        addSymbol("❤");
        addSymbol("❥");
        addSymbol("♥");
        addSymbol("♡");
        addSymbol("❣");
        addSymbol("❦");
        addSymbol("❧");
        addSymbol("ʚ");
        addSymbol("ɞ");
        addSymbol("💖");
        addSymbol("❧");
    }
}
