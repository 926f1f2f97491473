/*
 * Supplies a fixed set of symbol strings to the inherited special-character keyboard base, one
 * addSymbol call per entry, in listed order.
 */
package dng.hieutv.banphimkitudacbiet.search.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

/**
 * The inner braces are an instance initializer, so these calls run on each construction, after the
 * base constructor.
 */
public class CardSuitSymbols extends SpecialCharKeyboardBase {{
    addSymbol("\u2666");
    addSymbol("\u2664");
    addSymbol("\u2663");
    addSymbol("\u2662");
    addSymbol("\u2660");
    addSymbol("\u25ca");
    addSymbol("\u2667");
    addSymbol("\u2661");
    addSymbol("\u2659");
    addSymbol("\u265F");
    addSymbol("\u2658");
    addSymbol("\u265E");
    addSymbol("\u2657");
    addSymbol("\u265D");
    addSymbol("\u2656");
    addSymbol("\u265C");
    addSymbol("\u2655");
    addSymbol("\u265B");
    addSymbol("\u2654");
    addSymbol("\u265A");
}}
