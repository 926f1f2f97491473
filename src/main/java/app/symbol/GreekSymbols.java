/*
 * A keyboard page of Greek letters passed to addSymbol from the constructor. It starts with four
 * lowercase letters, then capitals running from Alpha to Omega, then lowercase letters starting at
 * alpha.
 */
package app.symbol;

import dng.hieutv.banphimkitudacbiet.base.SpecialCharKeyboardBase;

public class GreekSymbols extends SpecialCharKeyboardBase {

    public GreekSymbols() {
        // φ, χ, ψ and ω lead the list, ahead of the capitals, because the order of these calls is
        // the order addSymbol receives.
        addSymbol("φ");
        addSymbol("χ");
        addSymbol("ψ");
        addSymbol("ω");
        addSymbol("Α");
        addSymbol("Β");
        addSymbol("Γ");
        addSymbol("Δ");
        addSymbol("Ε");
        addSymbol("Ζ");
        addSymbol("Η");
        addSymbol("Θ");
        addSymbol("Ι");
        addSymbol("Κ");
        addSymbol("Λ");
        addSymbol("Μ");
        addSymbol("Ν");
        addSymbol("Ξ");
        addSymbol("Ο");
        addSymbol("Π");
        addSymbol("Ρ");
        addSymbol("Σ");
        addSymbol("Τ");
        addSymbol("Υ");
        addSymbol("Φ");
        addSymbol("Ψ");
        addSymbol("Ω");
        addSymbol("α");
        addSymbol("β");
        addSymbol("γ");
        addSymbol("δ");
        addSymbol("ε");
        addSymbol("ζ");
        addSymbol("η");
        addSymbol("ι");
        addSymbol("κ");
        addSymbol("λ");
        addSymbol("μ");
        addSymbol("ν");
        addSymbol("ξ");
        addSymbol("π");
        addSymbol("ρ");
        // Final sigma ς comes before the ordinary σ, matching their Unicode code point order.
        addSymbol("ς");
        addSymbol("σ");
        addSymbol("τ");
        addSymbol("υ");

    }
}
