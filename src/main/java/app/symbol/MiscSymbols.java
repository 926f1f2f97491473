/*
 * A keyboard page of assorted face-like symbols, gender signs, and letters from several scripts,
 * added through addSymbol in the constructor in the order written.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class MiscSymbols extends SpecialCharKeyboardBase {

    public MiscSymbols() {


        addSymbol("♀");

        addSymbol("♂");

        addSymbol("☹");

        addSymbol("☺");

        addSymbol("☻");


        addSymbol("☿");
        addSymbol("\u30c5");

        addSymbol("〠");
        addSymbol("\u30c4");

        addSymbol("㋡");
        addSymbol("\uc6c3");
        addSymbol("유");

        addSymbol("ü");

        addSymbol("Ü");

        addSymbol("ت");

        addSymbol("シ");
        addSymbol("ッ");

        addSymbol("㋛");
        addSymbol("☠");

        addSymbol("☃");

        addSymbol("〲");

        addSymbol("〴");
        addSymbol("ϡ");

        addSymbol("ﭢ");

        addSymbol("⍢");

        addSymbol("⍣");


        addSymbol("⍤");
        addSymbol("⍥");
        addSymbol("⍨");
        addSymbol("⍩");
        addSymbol("Ѷ");
        addSymbol("\u1f63");
        addSymbol("\u1f55");
        addSymbol("\u1f43");

    }
}
