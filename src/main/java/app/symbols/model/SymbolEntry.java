package app.symbols.model;

import lombok.Data;

/**
 * A row of table symbols: one symbol and the id of its group (Subparent).
 */
@Data
public class SymbolEntry {
    private int id;
    private String value;
    private int parentId;
}
