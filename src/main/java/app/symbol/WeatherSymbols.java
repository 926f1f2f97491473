/*
 * A keyboard page of degree and temperature-unit signs followed by sun, cloud, moon, snow and
 * storm symbols, each added with addSymbol in the constructor.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class WeatherSymbols extends SpecialCharKeyboardBase {

    public WeatherSymbols() {
        // The temperature units come first, ahead of the weather pictograms.
        addSymbol("°");
        addSymbol("℃");
        addSymbol("℉");
        addSymbol("ϟ");

        addSymbol("☀");
        addSymbol("☁");
        addSymbol("☂");
        addSymbol("☃");
        addSymbol("☉");
        addSymbol("☼");
        addSymbol("☽");
        addSymbol("☾");
        addSymbol("♁");
        addSymbol("♨");
        addSymbol("❄");
        addSymbol("❅");
        addSymbol("❆");
        addSymbol("☇");
        addSymbol("☈");
        addSymbol("☄");

    }
}
