/*
 * Stand-in for io.realm.RealmQuery (see Realm.java): conditions on a field's value, then sort
 * and limit applied to the matches in the order they were called, as Realm does.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class RealmQuery<E extends RealmObject> {
    private final List<E> table;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(List<E> table) {
        this.table = table;
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return filter(fieldName, v -> v instanceof String && ((String) v).startsWith(value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName) {
        steps.add(rows -> {
            List<E> sorted = new ArrayList<>(rows);
            Comparator<Comparable> order = Comparator.nullsFirst(Comparator.naturalOrder());
            sorted.sort((a, b) -> order.compare((Comparable) value(a, fieldName), (Comparable) value(b, fieldName)));
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        steps.add(rows -> new ArrayList<>(rows.subList(0, (int) Math.min(limit, rows.size()))));
        return this;
    }

    /**
     * The results are a fixed list built at this call; unlike Realm's live results, rows added to
     * the store later never appear in them.
     */
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E row : table) {
            if (conditions.stream().allMatch(c -> c.test(row))) rows.add(row);
        }
        for (UnaryOperator<List<E>> step : steps) {
            rows = step.apply(rows);
        }
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of a numeric field, or null when no row matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : findAll()) {
            Number n = (Number) value(row, fieldName);
            if (n != null && (max == null || n.doubleValue() > max.doubleValue())) max = n;
        }
        return max;
    }

    /**
     * A field name is checked only when findAll tests a row, so a bad name passes silently on an
     * empty table, whereas Realm rejects it as soon as the condition is added.
     */
    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        conditions.add(row -> test.test(value(row, fieldName)));
        return this;
    }

    private static Object value(Object row, String fieldName) {
        try {
            Field f = row.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }
}
