/*
 * Stand-in for Realm (the io.realm database library), written for AutoCare. It is not the real
 * library, only the small in-memory part that the app calls.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The one shared in-memory store. Per model class it keeps the stored objects in insertion order,
 * and queries hand out those stored instances themselves. Every RealmResults registers here
 * through a weak reference and is refreshed after each transaction. Nothing is rolled back when a
 * transaction throws.
 */
public class Realm {
    static final Object LOCK = new Object();
    private static final Realm INSTANCE = new Realm();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> LIVE = new ArrayList<>();

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Copies object's fields into the stored object with the same primary key, or into a new
     * stored instance when there is none, and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (LOCK) {
            List<RealmObject> table = table(object.getClass());
            Field key = null;
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
            }
            E stored = null;
            for (RealmObject row : table) {
                if (RealmQuery.same(value(key, row), value(key, object))) stored = (E) row;
            }
            try {
                if (stored == null) {
                    stored = (E) object.getClass().getConstructor().newInstance();
                    table.add(stored);
                }
                for (Field field : fields(object.getClass())) {
                    field.set(stored, field.get(object));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return stored;
        }
    }

    public void deleteAll() {
        synchronized (LOCK) {
            TABLES.clear();
        }
    }

    /**
     * Runs the transaction, then refreshes every live result on this thread.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            transaction.execute(this);
        }
        refresh();
    }

    /**
     * Runs the transaction now on this thread, then posts to the main looper a refresh of every
     * live result followed by onSuccess, or onError with what the transaction threw.
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        Throwable thrown = null;
        synchronized (LOCK) {
            try {
                transaction.execute(this);
            } catch (Throwable t) {
                thrown = t;
            }
        }
        final Throwable error = thrown;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refresh();
                if (error == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(error);
                }
            }
        });
    }

    private static void refresh() {
        List<RealmResults<?>> results = new ArrayList<>();
        synchronized (LOCK) {
            for (Iterator<WeakReference<RealmResults<?>>> it = LIVE.iterator(); it.hasNext(); ) {
                RealmResults<?> result = it.next().get();
                if (result == null) {
                    it.remove();
                } else {
                    results.add(result);
                }
            }
        }
        for (RealmResults<?> result : results) {
            result.refresh();
        }
    }

    static void register(RealmResults<?> result) {
        synchronized (LOCK) {
            LIVE.add(new WeakReference<RealmResults<?>>(result));
        }
    }

    static void delete(RealmObject object) {
        synchronized (LOCK) {
            for (Iterator<RealmObject> it = table(object.getClass()).iterator(); it.hasNext(); ) {
                if (it.next() == object) it.remove();
            }
        }
    }

    /**
     * The stored objects of clazz, in insertion order. Callers hold LOCK.
     */
    static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + name + " in " + clazz.getSimpleName(), e);
        }
    }

    static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The current values of all declared fields of row, as a copy.
     */
    static Object[] values(Object row) {
        List<Field> fields = fields(row.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(fields.get(i), row);
        }
        return values;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
