/*
 * Posts status-bar notifications that open AlarmActivity when tapped. Both methods build a
 * PendingIntent and a notification that share one millisecond-based id, set the app's large icon
 * and dismiss the notification on tap. The reminder variant also puts the Reminder in the intent
 * and builds a fixed title, with text naming the reminder's service.
 */
package quavinia.vn.autocare.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.ui.alarm.AlarmActivity;

/**
 * create notifycation to show
 */
public class NotifycationUtils {
    public static void createNotification(String title, String body,
                                          Context activity) {
        Intent intent = new Intent(activity, AlarmActivity.class);
        // Casting the millisecond clock to int keeps only its low 32 bits, so the id may be
        // negative. Calls made in different milliseconds get different ids; for example, calls 5
        // ms apart get ids 5 apart, so each call posts a new notification instead of replacing the
        // last one.
        int requestID = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        PendingIntent pIntent = PendingIntent.getActivity(activity, requestID, intent, flags);

        Bitmap largeIcon = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_auto);

        Notification noti = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.drawable.ic_menu)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pIntent)
                .setAutoCancel(true).build();

        NotificationManager mNotificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification id is the same requestID used for the PendingIntent, so each call's tap
        // target and notification stay paired.
        mNotificationManager.notify(requestID, noti);
    }

    public static void createNotification(Context activity, Reminder reminder) {
        Intent intent = new Intent(activity, AlarmActivity.class);
        // Puts the reminder in the intent so that AlarmActivity receives it when the notification
        // is tapped.
        intent.putExtra(AutoCare.REMINDER_SERVICE, reminder);
        int requestID = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        PendingIntent pIntent = PendingIntent.getActivity(activity, requestID, intent, flags);

        Bitmap largeIcon = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_auto);

        // If getService() returns null, string concatenation writes the word null into the text.
        Notification noti = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.drawable.ic_reminder)
                .setLargeIcon(largeIcon)
                .setContentTitle("Auto Care")
                .setContentText("You have a service "+ reminder.getService() + " need to do today")
                .setContentIntent(pIntent)
                .setAutoCancel(true).build();

        NotificationManager mNotificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(requestID, noti);
    }
}
