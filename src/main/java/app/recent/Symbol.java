/*
 * Serializable wrapper for one symbol string; equality and hashing use the content, so two Symbols
 * with the same text count as duplicates.
 */
package app.recent;

import java.io.Serializable;

public class Symbol implements Serializable {
    private String content;

    public Symbol(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Symbol))
            return false;
        return content.equals(((Symbol) obj).content);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }
}
