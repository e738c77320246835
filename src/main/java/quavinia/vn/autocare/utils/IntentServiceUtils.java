/*
 * Schedules and cancels repeating reminder alarms through AlarmManager. Each scheduling method
 * puts a Reminder in a broadcast intent for ReminderReceiverBase or ReminderReceiverMonth, keyed
 * by the reminder's request code. Each cancel method rebuilds a PendingIntent with the same
 * receiver class and request code so AlarmManager can find the alarm and drop it. A cancel only
 * matches alarms scheduled for its receiver class: base alarms are dropped by cancelAlarmBase or
 * cancelAlarm, and month alarms by cancelAlarmMonth.
 */
package quavinia.vn.autocare.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.alarm_services.base.ReminderReceiverBase;
import quavinia.vn.autocare.alarm_services.month.ReminderReceiverMonth;
import quavinia.vn.autocare.data.local.Reminder;

import timber.log.Timber;

/**
 * schedule alarm
 */
public class IntentServiceUtils {
    /**
     * schedule base
     * @param activity activity
     * @param time time
     * @param reminder reminder
     */
    public static void scheduleReminderBase(Activity activity, long time, Reminder reminder) {
        Intent intent = new Intent(activity, ReminderReceiverBase.class);
        intent.putExtra(AutoCare.REMINDER_SERVICE, reminder);
        int requestCode = reminder.getRequestCode();
        // FLAG_CANCEL_CURRENT drops any pending broadcast with the same request code and receiver
        // before making a new one, so rescheduling a reminder replaces its old alarm and carries
        // the new extra.
        PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // time is both the first delay and the repeat interval; for example, time = 86400000 gives
        // a first fire about a day from now and then about daily.
        long firstMillis = System.currentTimeMillis() + time;
        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Fires first after time milliseconds, then about every time milliseconds; inexact, so
        // the system may shift each fire.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis,
                time, pIntent);
    }

    public static void cancelAlarmBase( Activity activity, int requestCode) {
        Timber.e("========== CANCEL ALARM BASE "+requestCode + " ===============");
        // No extra is needed, because PendingIntent matching ignores extras, so the receiver class
        // and request code used at scheduling are enough to find the alarm.
        Intent intent = new Intent(activity, ReminderReceiverBase.class);
        PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }

    public static void cancelAlarmMonth( Activity activity, int requestCode) {
        Timber.e("========== CANCEL ALARM MONTH "+requestCode + " ===============");
        // Targets ReminderReceiverMonth, so it only matches alarms set by scheduleReminderMonth.
        Intent intent = new Intent(activity, ReminderReceiverMonth.class);
        PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }

    /**
     * Does the same as cancelAlarmBase but accepts any Context, so it can be called without an
     * Activity.
     */
    public static void cancelAlarm(Context activity, int requestCode) {
        Timber.e("========== CANCEL ALARM BASE" +requestCode + " ===============");
        Intent intent = new Intent(activity, ReminderReceiverBase.class);
        PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }

    /**
     * Same steps as scheduleReminderBase, but the broadcast goes to ReminderReceiverMonth and any
     * Context is accepted.
     */
    public static void scheduleReminderMonth(Context activity, long time, Reminder reminder) {
        Intent intent = new Intent(activity, ReminderReceiverMonth.class);
        intent.putExtra(AutoCare.REMINDER_SERVICE, reminder);
        int requestCode = reminder.getRequestCode();
        PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long firstMillis = System.currentTimeMillis() + time;
        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis,
                time, pIntent);

    }

}
