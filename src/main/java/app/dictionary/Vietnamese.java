/*
 * Realm-stored record of an id and text content, with Lombok @Data accessors and equality.
 */
package app.dictionary;

import io.realm.RealmObject;
import lombok.Data;

@Data
public class Vietnamese extends RealmObject {
    public long id;
    public String content;
}
