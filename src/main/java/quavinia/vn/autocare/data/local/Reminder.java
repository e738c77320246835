/*
 * Defines a stored service reminder for an Auto that holds either a dateTime with a repeat in
 * months or an odometer reading with a repeat in kilometers, and that travels between the alarm
 * receivers and services as a Parcelable. Each of the two value constructors fills one of those
 * sets and leaves the other at 0 or null. getRepeat, getWhen and getDialogMessageDone choose their
 * text by which fields are nonzero or non-null. requestCode identifies the reminder's alarm, which
 * ReminderReceiverBase cancels. writeToParcel and the Parcel constructor must stay in the same
 * order.
 */
package quavinia.vn.autocare.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.ReminderRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * requestCode is key for {@link android.app.PendingIntent}
 * autoId : foreign key of {@link Auto}.
 */

public class Reminder extends RealmObject implements Parcelable, ReminderRealmProxyInterface {
    private String autoId;
    /**
     * id is the long primary key; requestCode is a separate int used for the alarm.
     */
    @PrimaryKey
    private long id;
    private String service;
    private int remindBy;
    private String dateTime;
    /**
     * month is the repeat interval; ReminderServiceBase multiplies it by 30 days to get the repeat
     * delay in milliseconds.
     */
    private int month;
    private int odometer;
    private int kilometer;
    private boolean choosed;
    private int requestCode;
    /**
     * Only the Parcel constructor and the setters set type and isReminded, so the other
     * constructors leave them at 0 and false.
     */
    private int type;
    private boolean isReminded;


    /**
     * Month-based form: fills dateTime and month and leaves odometer, kilometer and type at 0 and
     * isReminded false. For a month of 3, getRepeat gives "repeat every 3 month(s)", and getWhen
     * returns the dateTime because odometer is 0.
     */
    public Reminder(String autoId, long id, String service, int remindBy, String dateTime, int month, boolean choosed, int requestCode) {
        realmSet$autoId(autoId);
        realmSet$id(id);
        realmSet$service(service);
        realmSet$remindBy(remindBy);
        realmSet$dateTime(dateTime);
        realmSet$month(month);
        realmSet$choosed(choosed);
        realmSet$requestCode(requestCode);
    }

    /**
     * Kilometer-based form: fills odometer and kilometer and leaves dateTime null and month 0.
     * With odometer 15000 and kilometer 5000, getRepeat gives "repeat every 5000 km(s)" and
     * getWhen gives "15000 km(s)". ReminderServiceBase then computes a repeat delay of 0 because
     * month is 0.
     */
    public Reminder(String autoId, long id, String service, int remindBy, int odometer, int kilometer, boolean choosed, int requestCode) {
        realmSet$autoId(autoId);
        realmSet$id(id);
        realmSet$service(service);
        realmSet$remindBy(remindBy);
        realmSet$odometer(odometer);
        realmSet$kilometer(kilometer);
        realmSet$choosed(choosed);
        realmSet$requestCode(requestCode);
    }

    /**
     * Leaves every field at its Java default: strings null, numbers 0, flags false.
     */
    public Reminder() {
    }

    /**
     * Uses months when month is nonzero and kilometers otherwise, so a reminder with both at 0
     * yields "repeat every 0 km(s)".
     */
    public String getRepeat() {
        return realmGet$month() != 0 ? "repeat every " + realmGet$month() + " month(s)" : "repeat every " + realmGet$kilometer() + " km(s)";
    }

    public String getWhen() {
        // This checks the odometer reading first, the opposite priority to getRepeat. A reminder
        // with both set shows its reading here but months in getRepeat.
        return realmGet$odometer() != 0 ? realmGet$odometer() + " km(s)" : realmGet$dateTime();
    }

    /**
     * Example: with service "Oil", a null dateTime and odometer 15000, the message is "Add
     * completed event Oil - 15000 km(s) to services ?".
     */
    public String getDialogMessageDone() {
        // Without a dateTime this falls back to getWhen. If odometer is also 0, getWhen returns
        // the null dateTime and the message contains "null".
        return getDateTime() != null ? "Add completed event " + getService() + " - " + getDateTime() + " to services ?" :
                "Add completed event " + getService() + " - " + getWhen() + " to services ?";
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

    public String getService() {
        return realmGet$service();
    }

    public void setService(String service) {
        realmSet$service(service);
    }

    public int getRemindBy() {
        return realmGet$remindBy();
    }

    public void setRemindBy(int remindBy) {
        realmSet$remindBy(remindBy);
    }

    public String getDateTime() {
        return realmGet$dateTime();
    }

    public void setDateTime(String dateTime) {
        realmSet$dateTime(dateTime);
    }

    public int getMonth() {
        return realmGet$month();
    }

    public void setMonth(int month) {
        realmSet$month(month);
    }

    public int getOdometer() {
        return realmGet$odometer();
    }

    public void setOdometer(int odometer) {
        realmSet$odometer(odometer);
    }

    public int getKilometer() {
        return realmGet$kilometer();
    }

    public void setKilometer(int kilometer) {
        realmSet$kilometer(kilometer);
    }

    public boolean isChoosed() {
        return realmGet$choosed();
    }

    public void setChoosed(boolean choosed) {
        realmSet$choosed(choosed);
    }

    /**
     * ReminderReceiverBase passes this value to IntentServiceUtils.cancelAlarm, and the class note
     * names it as the PendingIntent key, so changing it on a scheduled reminder changes which
     * alarm is cancelled.
     */
    public int getRequestCode() {
        return realmGet$requestCode();
    }

    public void setRequestCode(int requestCode) {
        realmSet$requestCode(requestCode);
    }


    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public boolean isReminded() {
        return realmGet$isReminded();
    }

    public void setReminded(boolean reminded) {
        realmSet$isReminded(reminded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$autoId());
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$service());
        dest.writeInt(realmGet$remindBy());
        dest.writeString(realmGet$dateTime());
        dest.writeInt(realmGet$month());
        dest.writeInt(realmGet$odometer());
        dest.writeInt(realmGet$kilometer());
        dest.writeInt(realmGet$requestCode());
        dest.writeByte(realmGet$choosed() ? (byte) 1 : (byte) 0);
        dest.writeInt(realmGet$type());
        // Writes 1 when isReminded is true and 0 otherwise, the same encoding used for choosed.
        dest.writeByte(!realmGet$isReminded() ? (byte) 0 : (byte) 1);
    }

    /**
     * Mirrors the order of writeToParcel exactly, including requestCode before choosed; any
     * nonzero byte reads as true.
     */
    protected Reminder(Parcel in) {
        realmSet$autoId(in.readString());
        realmSet$id(in.readLong());
        realmSet$service(in.readString());
        realmSet$remindBy(in.readInt());
        realmSet$dateTime(in.readString());
        realmSet$month(in.readInt());
        realmSet$odometer(in.readInt());
        realmSet$kilometer(in.readInt());
        realmSet$requestCode(in.readInt());
        realmSet$choosed(in.readByte() != 0);
        realmSet$type(in.readInt());
        realmSet$isReminded(in.readByte() != 0);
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
    public String realmGet$service() {
        return service;
    }

    @Override
    public void realmSet$service(String service) {
        this.service = service;
    }

    @Override
    public int realmGet$remindBy() {
        return remindBy;
    }

    @Override
    public void realmSet$remindBy(int remindBy) {
        this.remindBy = remindBy;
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
    public int realmGet$month() {
        return month;
    }

    @Override
    public void realmSet$month(int month) {
        this.month = month;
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
    public int realmGet$kilometer() {
        return kilometer;
    }

    @Override
    public void realmSet$kilometer(int kilometer) {
        this.kilometer = kilometer;
    }

    @Override
    public boolean realmGet$choosed() {
        return choosed;
    }

    @Override
    public void realmSet$choosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public int realmGet$requestCode() {
        return requestCode;
    }

    @Override
    public void realmSet$requestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public boolean realmGet$isReminded() {
        return isReminded;
    }

    @Override
    public void realmSet$isReminded(boolean isReminded) {
        this.isReminded = isReminded;
    }

    /**
     * Lets the alarm receivers and services read a Reminder back from the REMINDER_SERVICE extra
     * through getParcelableExtra.
     */
    public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel source) {
            return new Reminder(source);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
}
