/*
 * Declares getter and setter pairs for a service record's autoId, id, dateTime, name, odometer,
 * choosed and price values, with id as a long and price as a float, as in the fill-up accessors.
 */
package io.realm;

public interface ServiceRealmProxyInterface {
    public String realmGet$autoId();
    public void realmSet$autoId(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$odometer();
    public void realmSet$odometer(int value);
    public boolean realmGet$choosed();
    public void realmSet$choosed(boolean value);
    public float realmGet$price();
    public void realmSet$price(float value);
}
