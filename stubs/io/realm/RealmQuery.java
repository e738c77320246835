/*
 * Stand-in for Realm (the io.realm database library), written for AutoCare. It is not the real
 * library, only the small in-memory part that the app calls.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Equality filters on declared fields of one model class, combined with AND. Numbers compare by
 * value, so an int field equals Integer 1 and a long field equals a Long.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    /**
     * The first matching stored object in insertion order, or null.
     */
    public E findFirst() {
        List<E> rows = find(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> add(String field, Object value) {
        fields.add(Realm.field(clazz, field));
        values.add(value);
        return this;
    }

    /**
     * The matching stored objects, ordered by sortField when it is not null (nulls first for
     * ASCENDING).
     */
    List<E> find(String sortField, Sort order) {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmObject row : Realm.table(clazz)) {
                boolean match = true;
                for (int i = 0; i < fields.size(); i++) {
                    match &= same(Realm.value(fields.get(i), row), values.get(i));
                }
                if (match) rows.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            final Field field = Realm.field(clazz, sortField);
            final int sign = order == Sort.DESCENDING ? -1 : 1;
            Collections.sort(rows, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) Realm.value(field, a);
                    Object y = Realm.value(field, b);
                    return sign * (x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y));
                }
            });
        }
        return rows;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            boolean decimal = x instanceof Float || x instanceof Double || y instanceof Float || y instanceof Double;
            return decimal ? x.doubleValue() == y.doubleValue() : x.longValue() == y.longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
