/*
 * Wraps a single int in a Parcelable so a screen's add or edit mode can travel as an intent extra
 * and be rebuilt on the other side.
 */
package quavinia.vn.autocare.data.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The action a CRUD screen is opened for, passed as an intent extra: 0 adds and 1 edits.
 */
public class Action implements Parcelable {
    private int value;

    public Action(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this one int back, so writing and reading must stay in step
        // if fields are added.
        dest.writeInt(this.value);
    }

    protected Action(Parcel in) {
        this.value = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds an Action from a Parcel.
     */
    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
