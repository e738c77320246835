/*
 * Stand-in for Realm (the io.realm database library), written for AutoCare. It is not the real
 * library, only the small in-memory part that the app calls.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Live query result. It holds a snapshot of the matching stored objects, which the store replaces
 * after each transaction; listeners are called only when the rows or any of their field values
 * changed since the previous refresh.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = Collections.emptyList();
    private List<Object[]> seen = Collections.emptyList();

    RealmResults(RealmQuery<E> query, String sortField, Sort order) {
        this.query = query;
        this.sortField = sortField;
        this.order = order;
        load();
        Realm.register(this);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows).iterator();
    }

    /**
     * Another live result of the same query, ordered by field.
     */
    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query, field, order);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeChangeListeners() {
        listeners.clear();
    }

    /**
     * Removes every row of this result from the store. The result itself empties at the next
     * refresh.
     */
    public boolean deleteAllFromRealm() {
        for (E row : rows) {
            row.deleteFromRealm();
        }
        return !rows.isEmpty();
    }

    void refresh() {
        if (load()) {
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        }
    }

    /**
     * Re-runs the query and keeps a copy of every row's values. Returns whether anything changed.
     */
    private boolean load() {
        synchronized (Realm.LOCK) {
            List<E> now = query.find(sortField, order);
            List<Object[]> values = new ArrayList<>();
            boolean changed = now.size() != rows.size();
            for (int i = 0; i < now.size(); i++) {
                values.add(Realm.values(now.get(i)));
                if (!changed && (now.get(i) != rows.get(i) || !Arrays.equals(values.get(i), seen.get(i)))) {
                    changed = true;
                }
            }
            rows = now;
            seen = values;
            return changed;
        }
    }
}
