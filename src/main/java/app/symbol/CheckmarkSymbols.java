/*
 * A keyboard page of check, cross, box and bullet marks, plus a few quote and root signs. Each is
 * passed to the inherited addSymbol from the constructor, in the order listed.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class CheckmarkSymbols extends SpecialCharKeyboardBase {

    public CheckmarkSymbols() {
        addSymbol("\u2707");
        addSymbol("☐");
        addSymbol("☑");
        addSymbol("☒");
        addSymbol("✓");
        addSymbol("✔");
        addSymbol("✗");
        addSymbol("✘");
        addSymbol("☓");
        addSymbol("∨");
        addSymbol("√");

        // The blank lines only group the source; each call still adds exactly one entry.
        addSymbol("•");
        addSymbol("‣");
        addSymbol("⁃");
        addSymbol("◘");
        addSymbol("◦");

        addSymbol("⦾");
        addSymbol("⦿");
        addSymbol("✪");
        addSymbol("«");
        addSymbol("»");

        addSymbol("❞");
        addSymbol("❝");

        addSymbol("∛");
        addSymbol("∜");

    }
}
