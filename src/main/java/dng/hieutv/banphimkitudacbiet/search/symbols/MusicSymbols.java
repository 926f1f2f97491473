/*
 * Supplies another fixed list of symbol strings to the inherited keyboard base in the same way,
 * through addSymbol calls made during construction.
 */
package dng.hieutv.banphimkitudacbiet.search.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class MusicSymbols extends SpecialCharKeyboardBase {{
    addSymbol("\u266D");
    addSymbol("\u266B");
    addSymbol("\u266C");
    addSymbol("\u266A");
    addSymbol("\u2669");
    addSymbol("\u260A");
    addSymbol("\u260B");
    addSymbol("\u266E");
    addSymbol("\u266F");
    addSymbol("\u2726");
    addSymbol("\u2727");
    // These escapes are surrogate pairs: each two-char string encodes one code point beyond the
    // 16-bit range, so its Java length is 2.
    addSymbol("\uD834\uDD2A");
    addSymbol("\uD834\uDD06");
    addSymbol("\uD834\uDD07");
    addSymbol("\uD834\uDD08");
    addSymbol("\uD834\uDD10");
    addSymbol("\uD834\uDD11");
    addSymbol("\uD834\uDD12");
    addSymbol("\uD834\uDD92");
    addSymbol("\uD834\uDD93");
    addSymbol("\uD834\uDD2B");
    addSymbol("\uD834\uDD1E");
    addSymbol("\uD834\uDD22");
    addSymbol("\uD834\uDD21");
    addSymbol("\u21C6");
    addSymbol("\u25C1");
    // From here some entries hold several characters, so an entry is one string rather than one
    // character.
    addSymbol("\u275A\u275A");
    addSymbol("\u25B7");
    addSymbol("\u21BB-");
    addSymbol("\u25B6");
    addSymbol("\u25CF\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
    addSymbol("\u25CF\u2500\u2500\u2500");
}}
