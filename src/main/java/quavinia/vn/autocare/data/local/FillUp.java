/*
 * Defines a stored fuel fill-up tagged with an autoId that can be passed between components as a
 * Parcelable. It formats its odometer, unit price and total price for display, and keeps a
 * swipeableId and a choosed flag alongside the other values. All getters, setters and constructors
 * go through the FillUpRealmProxyInterface accessors. writeToParcel and the Parcel constructor
 * must keep the same field order so that CREATOR rebuilds identical values.
 */
package quavinia.vn.autocare.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.FillUpRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import quavinia.vn.autocare.utils.CurrencyUtils;
import quavinia.vn.autocare.utils.NumberUtils;

public class FillUp extends RealmObject implements Parcelable, FillUpRealmProxyInterface {
    /**
     * swipeableId is a long separate from the primary key id. Only the eight-argument constructor,
     * setSwipeableId and the Parcel constructor set it; the other constructors leave it 0.
     */
    private long swipeableId;
    private String autoId;
    /**
     * id is the long primary key, unlike the String id of Auto.
     */
    @PrimaryKey
    private long id;
    private String dateTime;
    private int odometer;
    private float price;
    /**
     * lilter is the divisor in price2String, whose text ends in "/L".
     */
    private float lilter;
    private boolean choosed;
    /**
     * Leaves every field at its Java default: numbers 0, strings null and choosed false.
     */
    public FillUp() {}

    public FillUp(long swipeableId, String autoId, long id, String dateTime, int odometer, float price, float lilter, boolean choosed) {
        realmSet$swipeableId(swipeableId);
        realmSet$autoId(autoId);
        realmSet$id(id);
        realmSet$dateTime(dateTime);
        realmSet$odometer(odometer);
        realmSet$price(price);
        realmSet$lilter(lilter);
        realmSet$choosed(choosed);
    }

    /**
     * Leaves swipeableId at 0 and choosed at false.
     */
    public FillUp(String autoId, long id, String dateTime, int odometer, float price, float lilter) {
        realmSet$autoId(autoId);
        realmSet$id(id);
        realmSet$dateTime(dateTime);
        realmSet$odometer(odometer);
        realmSet$price(price);
        realmSet$lilter(lilter);
    }

    /**
     * Same as the six-argument constructor plus choosed; swipeableId stays 0.
     */
    public FillUp(String autoId, long id, String dateTime, int odometer, float price, float lilter, boolean choosed) {
        realmSet$autoId(autoId);
        realmSet$id(id);
        realmSet$dateTime(dateTime);
        realmSet$odometer(odometer);
        realmSet$price(price);
        realmSet$lilter(lilter);
        realmSet$choosed(choosed);
    }

    /**
     * Example: an odometer of 12500 gives "12500 km".
     */
    public String odometer2String() {
        return realmGet$odometer() + " km";
    }

    /**
     * Divides the total price by lilter to get a unit price, then passes that with 2 to
     * NumberUtils.round. For example, price 200 and lilter 40 give 5.0 before rounding. A lilter
     * of 0 makes the float division yield Infinity, or NaN when price is also 0, rather than
     * throw.
     */
    public String price2String() {
        return "Price: " + CurrencyUtils.getSymbol()+" " + NumberUtils.round((realmGet$price()/realmGet$lilter()), 2) + "/L";
    }

    /**
     * Applies no formatting beyond Java's float-to-string conversion, so a price of 200 appears as
     * "200.0" after the symbol and a space.
     */
    public String totalPrice2String() {
        return CurrencyUtils.getSymbol()+" " + realmGet$price();
    }

    public long getSwipeableId() {
        return realmGet$swipeableId();
    }

    public void setSwipeableId(long swipeableId) {
        realmSet$swipeableId(swipeableId);
    }

    public String getAutoId() {
        return realmGet$autoId();
    }

    public void setAutoId(String autoId) {
        realmSet$autoId(autoId);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getDateTime() {
        return realmGet$dateTime();
    }

    public void setDateTime(String dateTime) {
        realmSet$dateTime(dateTime);
    }

    public int getOdometer() {
        return realmGet$odometer();
    }

    public void setOdometer(int odometer) {
        realmSet$odometer(odometer);
    }

    public float getPrice() {
        return realmGet$price();
    }

    public void setPrice(float price) {
        realmSet$price(price);
    }

    public float getLilter() {
        return realmGet$lilter();
    }

    public void setLilter(float lilter) {
        realmSet$lilter(lilter);
    }

    public boolean isChoosed() {
        return realmGet$choosed();
    }

    public void setChoosed(boolean choosed) {
        realmSet$choosed(choosed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$swipeableId());
        dest.writeString(realmGet$autoId());
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$dateTime());
        dest.writeInt(realmGet$odometer());
        dest.writeFloat(realmGet$price());
        dest.writeFloat(realmGet$lilter());
        dest.writeByte(realmGet$choosed() ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores the fields in the order writeToParcel used; any nonzero byte counts as choosed
     * true.
     */
    protected FillUp(Parcel in) {
        realmSet$swipeableId(in.readLong());
        realmSet$autoId(in.readString());
        realmSet$id(in.readLong());
        realmSet$dateTime(in.readString());
        realmSet$odometer(in.readInt());
        realmSet$price(in.readFloat());
        realmSet$lilter(in.readFloat());
        realmSet$choosed(in.readByte() != 0);
    }

    @Override
    public long realmGet$swipeableId() {
        return swipeableId;
    }

    @Override
    public void realmSet$swipeableId(long swipeableId) {
        this.swipeableId = swipeableId;
    }

    @Override
    public String realmGet$autoId() {
        return autoId;
    }

    @Override
    public void realmSet$autoId(String autoId) {
        this.autoId = autoId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$dateTime() {
        return dateTime;
    }

    @Override
    public void realmSet$dateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public int realmGet$odometer() {
        return odometer;
    }

    @Override
    public void realmSet$odometer(int odometer) {
        this.odometer = odometer;
    }

    @Override
    public float realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(float price) {
        this.price = price;
    }

    @Override
    public float realmGet$lilter() {
        return lilter;
    }

    @Override
    public void realmSet$lilter(float lilter) {
        this.lilter = lilter;
    }

    @Override
    public boolean realmGet$choosed() {
        return choosed;
    }

    @Override
    public void realmSet$choosed(boolean choosed) {
        this.choosed = choosed;
    }

    /**
     * Android uses this to rebuild FillUp objects from a Parcel, for example when one is read back
     * out of an Intent extra.
     */
    public static final Parcelable.Creator<FillUp> CREATOR = new Parcelable.Creator<FillUp>() {
        @Override
        public FillUp createFromParcel(Parcel source) {
            return new FillUp(source);
        }

        @Override
        public FillUp[] newArray(int size) {
            return new FillUp[size];
        }
    };
}
