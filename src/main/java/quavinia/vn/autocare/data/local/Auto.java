/*
 * Defines the stored car record, keyed by id, with an image string, a name and an odometer
 * reading. Every public getter and setter, and the full constructor, go through the realmGet$ and
 * realmSet$ methods of AutoRealmProxyInterface rather than the fields, so a subclass overriding
 * those methods sees all reads and writes.
 */
package quavinia.vn.autocare.data.local;

import io.realm.AutoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * id is the primary key of table {@link Auto}
 */

public class Auto extends RealmObject implements AutoRealmProxyInterface {
    /**
     * id is a String primary key, so two Autos with the same id address the same stored record.
     */
    @PrimaryKey
    private String id;
    private String image;
    private String name;
    private int odometer;

    /**
     * Leaves id, image and name null and odometer 0 until their setters run.
     */
    public Auto() {
    }

    public Auto(String id, String image, String name, int odometer) {
        realmSet$id(id);
        realmSet$image(image);
        realmSet$name(name);
        realmSet$odometer(odometer);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getOdometer() {
        return realmGet$odometer();
    }

    public void setOdometer(int odometer) {
        realmSet$odometer(odometer);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$odometer() {
        return odometer;
    }

    @Override
    public void realmSet$odometer(int odometer) {
        this.odometer = odometer;
    }
}
