/*
 * Supplies a fixed set of cross, dagger, scissors, gender and hazard glyphs to the
 * SpecialCharKeyboardBase it extends, passing one string at a time to the inherited addSymbol so
 * that every new instance makes the same sequence of calls.
 */
package dng.hieutv.banphimkitudacbiet.search.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

/**
 * Cross symbols
 */
public class CrossSymbols extends SpecialCharKeyboardBase {
    /**
     * Takes no arguments and touches no other state. Its only work is the addSymbol calls below,
     * made in the order written, with each glyph given as a one-character string literal.
     */
    public CrossSymbols() {
        addSymbol("☠");
        addSymbol("✙");
        addSymbol("✛");
        addSymbol("✜");
        addSymbol("✝");
        addSymbol("✞");
        addSymbol("✟");
        addSymbol("✖");
        addSymbol("✘");
        addSymbol("✕");
        addSymbol("✁");
        addSymbol("✃");
        addSymbol("✄");
        addSymbol("✂");
        addSymbol("웃");
        addSymbol("‡");
        addSymbol("\uff92");
        addSymbol("♀");
        addSymbol("♂");
        addSymbol("✠");
        addSymbol("✚");
        addSymbol("♱");
        addSymbol("♰");
        addSymbol("☩");
        addSymbol("☨");
        addSymbol("☦");
        addSymbol("☩");
        addSymbol("✟");
        addSymbol("✞");
        addSymbol("✝");
        addSymbol("†");
        addSymbol("☣");
    }
}
