/*
 * Declares getter and setter pairs for each value a Reminder holds: autoId, id, service, remindBy,
 * dateTime, month, odometer, kilometer, choosed, requestCode, type and isReminded. Reminder
 * implements them as plain field accessors and calls them from its constructors, getters, setters
 * and Parcel code, so a value added here must be handled in all of those places.
 */
package io.realm;

public interface ReminderRealmProxyInterface {
    public String realmGet$autoId();
    public void realmSet$autoId(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$service();
    public void realmSet$service(String value);
    public int realmGet$remindBy();
    public void realmSet$remindBy(int value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public int realmGet$month();
    public void realmSet$month(int value);
    public int realmGet$odometer();
    public void realmSet$odometer(int value);
    public int realmGet$kilometer();
    public void realmSet$kilometer(int value);
    public boolean realmGet$choosed();
    public void realmSet$choosed(boolean value);
    public int realmGet$requestCode();
    public void realmSet$requestCode(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public boolean realmGet$isReminded();
    public void realmSet$isReminded(boolean value);
}
