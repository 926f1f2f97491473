/*
 * Builds a keyboard whose entire content is a fixed, ordered sequence of symbol strings, each
 * passed to the inherited addSymbol from the constructor. The class has no other behaviour: how
 * the strings are stored or shown is handled by SpecialCharKeyboardBase, and this class never
 * reads them back.
 */
package dng.hieutv.banphimkitudacbiet.search.symbols;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

/**
 * Adds no fields or methods of its own, and the constructor takes no arguments and has no
 * branches, so every instance registers the same strings in the same order.
 */
public class SpecialCharSearchKeyboard extends SpecialCharKeyboardBase {

    /**
     * Registers the symbols offered by this keyboard, in display order.
     */
    public SpecialCharSearchKeyboard() {
        // Calls run strictly in source order, so each string's place in the registration sequence
        // depends on how many addSymbol calls come before it; inserting or removing a call here
        // shifts every later symbol by one.
        addSymbol(""); addSymbol("");  addSymbol("");  addSymbol(""); addSymbol("");

        addSymbol(""); addSymbol(""); addSymbol("");  addSymbol("");

        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol("");  addSymbol(""); addSymbol("");
        addSymbol("");

        addSymbol(""); addSymbol(""); addSymbol("");  addSymbol(""); addSymbol(""); addSymbol("");

        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol("");
        addSymbol("");



        // Several calls on one source line register separately, just as if each stood on its own
        // line; line breaks and blank lines do not change the sequence.
        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");


        addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol("");


        addSymbol("");

        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");
        addSymbol(""); addSymbol("");  addSymbol("");





        addSymbol("");


        addSymbol("");  addSymbol(""); addSymbol("");
        addSymbol("");  addSymbol(""); addSymbol(""); addSymbol("");



        // Nothing here checks for repeats, so a string written twice is passed to addSymbol twice,
        // and the inherited method decides what happens then.
        addSymbol(""); addSymbol("");  addSymbol(""); addSymbol(""); addSymbol("");  addSymbol("");

        addSymbol("");  addSymbol("");
        addSymbol("");  addSymbol("");

        addSymbol(""); addSymbol("");




        addSymbol("");

        addSymbol("");  addSymbol("");
        addSymbol("");  addSymbol("");
        addSymbol("");



        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");

        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");

        addSymbol("");




        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");

        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");
        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");

        addSymbol(""); addSymbol("");


        addSymbol("");



        addSymbol("");



        addSymbol(""); addSymbol(""); addSymbol("");


        addSymbol(""); addSymbol("");


        addSymbol(""); addSymbol(""); addSymbol("");


        addSymbol("");


        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");


        addSymbol(""); addSymbol(""); addSymbol(""); addSymbol("");


        // These calls end the sequence, so any symbol added after them comes last in registration
        // order.
        addSymbol("");
        addSymbol("");
        addSymbol("");
        addSymbol("");
    }
}
