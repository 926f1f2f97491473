/*
 * A keyboard page of vulgar fraction characters followed by percent-family signs, registered
 * through addSymbol in the constructor.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class FractionSymbols extends SpecialCharKeyboardBase {

    public FractionSymbols() {
        addSymbol("⅟");
        addSymbol("½");
        addSymbol("⅓");
        addSymbol("⅕");
        addSymbol("⅙");
        addSymbol("⅛");
        addSymbol("⅔");
        addSymbol("⅖");
        addSymbol("⅚");
        addSymbol("⅜");
        addSymbol("¾");
        addSymbol("⅗");
        addSymbol("⅝");
        addSymbol("⅞");
        addSymbol("⅘");
        // The percent, care-of, per mille and per ten thousand signs close the list after the
        // fractions.
        addSymbol("%");
        addSymbol("℅");
        addSymbol("‰");
        addSymbol("‱");
    }
}
