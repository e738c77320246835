/*
 * Forwards a fired broadcast to ReminderServiceMonth, copying the Reminder extra and putting the
 * broadcast's "dmcs" string under "foo". Unlike ReminderReceiverBase, it cancels no alarm.
 */
package quavinia.vn.autocare.alarm_services.month;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import quavinia.vn.autocare.data.local.Reminder;

import static quavinia.vn.autocare.AutoCare.REMINDER_SERVICE;

/**
 * Starts {@link ReminderServiceMonth} for the received reminder.
 */

public class ReminderReceiverMonth extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Reminder reminder = intent.getParcelableExtra(REMINDER_SERVICE);
        Intent serviceIntent = new Intent(context, ReminderServiceMonth.class);
        serviceIntent.putExtra(REMINDER_SERVICE, (Parcelable) intent.getParcelableExtra(REMINDER_SERVICE));
        // getExtras() must be non-null here, and a missing "dmcs" key gives getString a null
        // result, which is stored under "foo".
        serviceIntent.putExtra("foo", intent.getExtras().getString("dmcs"));
        context.startService(serviceIntent);
    }
}
