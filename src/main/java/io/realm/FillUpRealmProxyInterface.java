/*
 * Declares getter and setter pairs for a fill-up record's swipeableId, autoId, id, dateTime,
 * odometer, price, lilter and choosed values. FillUp implements them, and its public getters,
 * setters and constructors all go through these methods.
 */
package io.realm;

public interface FillUpRealmProxyInterface {
    public long realmGet$swipeableId();
    public void realmSet$swipeableId(long value);
    public String realmGet$autoId();
    public void realmSet$autoId(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public int realmGet$odometer();
    public void realmSet$odometer(int value);
    public float realmGet$price();
    public void realmSet$price(float value);
    public float realmGet$lilter();
    public void realmSet$lilter(float value);
    public boolean realmGet$choosed();
    public void realmSet$choosed(boolean value);
}
