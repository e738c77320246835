/*
 * Declares getter and setter pairs for the id, image, name and odometer values that Auto
 * implements.
 */
package io.realm;

public interface AutoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$odometer();
    public void realmSet$odometer(int value);
}
