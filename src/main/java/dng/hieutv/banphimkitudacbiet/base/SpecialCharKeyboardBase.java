/*
 * Lombok @Data model for a named, described group of strings, filled one entry at a time through
 * addData.
 */
package dng.hieutv.banphimkitudacbiet.base;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SpecialCharKeyboardBase {

    private ArrayList<String> data = new ArrayList<>();
    private String description;
    private String name;

    public void addData(String str) {
        data.add(str);
    }

    @Override
    public String toString() {
        // This hand-written toString replaces the generated one and reads every field through its
        // getter.
        return "BieuTuongCamXuc(data=" + getData() + ", description=" + getDescription() + ", name=" + getName() + ")";
    }
}
