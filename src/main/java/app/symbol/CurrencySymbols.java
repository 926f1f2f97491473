/*
 * A keyboard page of currency signs and currency-related letters, added with one addSymbol call
 * each in the constructor. The base class receives them in exactly this order.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

// CURRENCY
public class CurrencySymbols extends SpecialCharKeyboardBase {

    public CurrencySymbols() {
        addSymbol("¤");
        addSymbol("€");

        addSymbol("£");
        addSymbol("Ұ");
        addSymbol("₴");
        addSymbol("$");
        addSymbol("₰");
        addSymbol("¢");
        addSymbol("₤");
        addSymbol("¥");
        addSymbol("₳");
        addSymbol("₲");
        addSymbol("₪");
        addSymbol("₵");
        // The CJK characters for yuan and yen appear alongside the dedicated currency signs.
        addSymbol("元");
        addSymbol("₣");
        addSymbol("₱");
        addSymbol("฿");
        addSymbol("¤");
        addSymbol("₡");
        addSymbol("₮");
        addSymbol("₭");
        addSymbol("₩");
        addSymbol("円");
        addSymbol("₢");
        addSymbol("₥");
        addSymbol("₫");
        addSymbol("₦");
        addSymbol("z");
        addSymbol("ł");
        addSymbol("﷼");
        addSymbol("₠");
        addSymbol("₧");
        addSymbol("₯");
        addSymbol("₨");
        // A multi-character string like this is passed to addSymbol as one symbol and is not split
        // into separate characters.
        addSymbol("Kč");
        addSymbol("र");
        addSymbol("ƒ");
        addSymbol("₹");
    }
}
