/*
 * Lombok @Data model for a named, described group of strings, filled one entry at a time through
 * addSymbol.
 */
package dng.hieutv.banphimkitudacbiet.base;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SpecialCharKeyboardBase {

    private ArrayList<String> items = new ArrayList<>();
    private String description;
    private String name;

    public void addSymbol(String symbol) {
        items.add(symbol);
    }

    @Override
    public String toString() {
        // This hand-written toString replaces the generated one and reads every field through its
        // getter.
        return "BieuTuongCamXuc(items=" + getItems() + ", description=" + getDescription() + ", name=" + getName() + ")";
    }
}
