/*
 * A keyboard page of pointing hands, writing tools, scissors, telephones, and legal or
 * trademark-style signs, each added with addSymbol in the constructor in the order shown.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class DingbatSymbols extends SpecialCharKeyboardBase {

    public DingbatSymbols() {
        addSymbol("✍");
        addSymbol("☚");
        addSymbol("☜");
        addSymbol("☟");
        addSymbol("☛");
        addSymbol("☞");
        addSymbol("☝");
        addSymbol("✌");
        // Typographic marks (pilcrow, section, per mille) sit between the hand group and the pen
        // group.
        addSymbol("¶");
        addSymbol("§");
        addSymbol("‰");
        addSymbol("✒");
        addSymbol("✑");
        addSymbol("✐");
        addSymbol("✏");
        addSymbol("✎");
        addSymbol("x");
        addSymbol("✈");
        addSymbol("✇");
        addSymbol("✄");
        addSymbol("✃");
        addSymbol("✂");
        addSymbol("✁");
        addSymbol("⌨");
        addSymbol("☏");
        addSymbol("☎");
        addSymbol("☊");
        addSymbol("⅍");
        addSymbol("℆");
        addSymbol("℆");
        addSymbol("№");
        // The registration and trademark-style signs are grouped together near the end of the
        // list.
        addSymbol("℗");
        addSymbol("℡");
        addSymbol("℠");
        addSymbol("™");
        addSymbol("®");
        addSymbol("©");
        addSymbol("℅");
        addSymbol("℆");


    }
}
