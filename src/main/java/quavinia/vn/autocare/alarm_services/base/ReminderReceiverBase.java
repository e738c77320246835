/*
 * Forwards a fired reminder broadcast to ReminderServiceBase, copying the Reminder extra under the
 * same key, and then cancels the alarm registered under that reminder's requestCode.
 */
package quavinia.vn.autocare.alarm_services.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.utils.IntentServiceUtils;

import static quavinia.vn.autocare.AutoCare.REMINDER_SERVICE;

/**
 * Starts {@link ReminderServiceBase} for the received reminder and cancels its alarm.
 */

public class ReminderReceiverBase extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Reminder reminder = intent.getParcelableExtra(REMINDER_SERVICE);
        Intent serviceIntent = new Intent(context, ReminderServiceBase.class);
        serviceIntent.putExtra(REMINDER_SERVICE, (Parcelable) intent.getParcelableExtra(REMINDER_SERVICE));
        context.startService(serviceIntent);
        // This runs after startService and reuses requestCode, which the Reminder class note names
        // as the PendingIntent key, so the incoming intent must carry a Reminder or this line
        // throws.
        IntentServiceUtils.cancelAlarm(context, reminder.getRequestCode());
    }

}
