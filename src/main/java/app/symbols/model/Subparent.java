package app.symbols.model;

import lombok.Data;

/**
 * A row of table subparent: one group of symbols in the symbols database.
 */
@Data
public class Subparent {
    private int id;
    private String value;
}
