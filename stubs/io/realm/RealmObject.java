/*
 * Stand-in for Realm (the io.realm database library), written for AutoCare. It is not the real
 * library, only the small in-memory part that the app calls.
 */
package io.realm;

/**
 * Base class of the stored models. Their declared non-static fields are what the store copies,
 * compares and queries.
 */
public abstract class RealmObject {

    /**
     * Removes this stored instance (by identity) from the default store.
     */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
