/*
 * Persists one service record belonging to an auto, linked through autoId and keyed by a long id,
 * as a Realm object that can also travel in an Android Parcel. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them. The choosed flag is set and cleared
 * by RealmAuto to mark the services of the currently selected auto, and its service queries select
 * on that flag. The two string helpers build display text from the stored odometer and price.
 */
package quavinia.vn.autocare.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import quavinia.vn.autocare.utils.CurrencyUtils;

public class Service extends RealmObject implements Parcelable {

    /**
     * Primary key, so RealmAuto.saveOrUpdateService replaces any stored row that has the same id
     * instead of adding a second one.
     */
    @PrimaryKey
    private long id;
    private String autoId;
    private String name;
    private String dateTime;
    private int odometer;
    private float price;
    /**
     * True for services of the current auto: RealmAuto.updateCurrentData sets it, resetData clears
     * it and loadCurrentService selects on it.
     */
    private boolean choosed;

    public Service(String autoId, long id, String name, String dateTime, int odometer, float price, boolean choosed) {
        this.autoId = autoId;
        this.id = id;
        this.name = name;
        this.dateTime = dateTime;
        this.odometer = odometer;
        this.price = price;
        this.choosed = choosed;
    }

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public Service() {
    }

    /**
     * Joins the currency symbol and the raw float; with symbol "$" and price 12.5 the result is
     * "Price: $ 12.5/L".
     */
    public String price2String() {
        return "Price: " + CurrencyUtils.getSymbol() + " " + price + "/L";
    }

    /**
     * An odometer of 1500 gives "Odometer 1500 km".
     */
    public String odometer2String() {
        return "Odometer " + odometer + " km";
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.autoId);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.dateTime);
        dest.writeInt(this.odometer);
        dest.writeFloat(this.price);
        dest.writeByte(this.choosed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and any nonzero byte becomes true
     * for choosed.
     */
    protected Service(Parcel in) {
        this.autoId = in.readString();
        this.id = in.readLong();
        this.name = in.readString();
        this.dateTime = in.readString();
        this.odometer = in.readInt();
        this.price = in.readFloat();
        this.choosed = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild a Service, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
