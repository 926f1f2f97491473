/*
 * Realm-stored record of an id and text content; Lombok adds getters, equality ignoring the
 * superclass state, and toString.
 */
package app.dictionary;

import io.realm.RealmObject;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(callSuper = false)
@ToString
public class English extends RealmObject {
    public long id;
    public String content;
}
