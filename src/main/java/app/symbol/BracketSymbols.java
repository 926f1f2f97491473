/*
 * A keyboard page of bracket characters, registered in the constructor by calling the inherited
 * addSymbol once per glyph. The base class receives them in exactly the order listed.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

// BRACKETS
public class BracketSymbols extends SpecialCharKeyboardBase {

    public BracketSymbols() {
        // Entries come in twos, an opening form followed by a closing form, so keep that adjacency
        // when inserting new ones.
        addSymbol("﹤");
        addSymbol("﹥");
        addSymbol("（");
        addSymbol("）");
        addSymbol("＜");
        addSymbol("＞");
        addSymbol("｛");
        addSymbol("｝");
        addSymbol("〖");
        addSymbol("〗");
        addSymbol("〘");
        addSymbol("〙");
        addSymbol("〚");
        addSymbol("〛");
        addSymbol("«");
        addSymbol("»");
        addSymbol("‹");
        addSymbol("›");
        addSymbol("〈");
        addSymbol("〉");
        addSymbol("《");
        addSymbol("》");
        addSymbol("「");
        addSymbol("」");
        addSymbol("『");
        addSymbol("』");
        addSymbol("【");
        addSymbol("】");
        addSymbol("〔");
        addSymbol("〕");
        // The entries from ︵ to ﹄ are vertical presentation forms; the pairs from ﹙ to ﹞ after
        // them are small form variants.
        addSymbol("︵");
        addSymbol("︶");
        addSymbol("︷");
        addSymbol("︸");
        addSymbol("︹");
        addSymbol("︺");
        addSymbol("︻");
        addSymbol("︼");
        addSymbol("︽");
        addSymbol("︾");
        addSymbol("︿");
        addSymbol("﹀");
        addSymbol("﹁");
        addSymbol("﹄");
        addSymbol("﹙");
        addSymbol("﹚");
        addSymbol("﹛");
        addSymbol("﹜");
        addSymbol("﹝");
        addSymbol("﹞");
    }

}
