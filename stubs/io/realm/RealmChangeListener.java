/*
 * Stand-in for Realm (the io.realm database library), written for AutoCare. It is not the real
 * library, only the small in-memory part that the app calls.
 */
package io.realm;

/**
 * Called by a live RealmResults, with itself, after a transaction changed its rows.
 */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
