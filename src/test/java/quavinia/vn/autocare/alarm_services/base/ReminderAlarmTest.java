/*
 * Exercises the whole firing chain of a date reminder. Each test starts from fire(), which stores
 * the current auto and the reminder, opens MainActivity, schedules and fires the base alarm, runs
 * the service by hand and returns the single notification. The tests then check what that run left
 * behind: the scheduled monthly alarm, MainActivity's dialog, or the AlarmActivity screen opened
 * from the notification. app and alarms are filled in only by fire(), so fire() has to run before
 * either field is used.
 */
package quavinia.vn.autocare.alarm_services.base;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.alarm_services.month.ReminderReceiverMonth;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.ui.alarm.AlarmActivity;
import quavinia.vn.autocare.ui.main.MainActivity;
import quavinia.vn.autocare.utils.IntentServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A date reminder's alarm going off: the receiver starts the service, which notifies, schedules
 * the monthly repeat and tells MainActivity; the notification opens AlarmActivity.
 */
public class ReminderAlarmTest extends AutoCareTestCase {
    /**
     * Milliseconds in a day (86,400,000). The long suffix keeps 90 * DAY (7,776,000,000) from
     * overflowing int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Date reminder (type 0) for auto "a1" with a 3-month repeat and request code 4242. The same
     * instance is stored, scheduled and then matched in every assertion.
     */
    private final Reminder reminder = new Reminder("a1", 5, "Oil change", 0, "Mar 05, 2026", 3, true, 4242);
    private Context app;
    private ShadowAlarmManager alarms;

    @Test
    public void firingNotifiesRepeatsMonthlyAndShowsTheDialog() {
        // The repeat is computed from the clock while the alarm is handled, so the test brackets
        // fire() with two readings instead of predicting an exact time.
        long before = System.currentTimeMillis();
        Notification notification = fire();
        long after = System.currentTimeMillis();

        assertEquals("You have a service Oil change need to do today",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Only the monthly repeat may be listed after firing; a leftover base alarm would make the
        // size 2.
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm month = scheduled.get(0);
        assertEquals(ReminderReceiverMonth.class.getName(), shadowOf(month.operation).getSavedIntent().getComponent().getClassName());
        // The repeat reuses the reminder's own request code rather than a fresh one.
        assertEquals(4242, shadowOf(month.operation).getRequestCode());
        // The 3-month repeat is expected 90 days out, within the before/after window, for example
        // before + 7,776,000,000 ms.
        assertTrue(month.triggerAtTime >= before + 90 * DAY && month.triggerAtTime <= after + 90 * DAY);
        // MainActivity is still open from fire(), so the dialog it raised on the service's event
        // is the latest one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Oil change - Mar 05, 2026 - repeat every 3 month(s)", dialog.getContentView().getText().toString());
    }

    @Test
    public void notificationOpensTheAlarmScreen() {
        Notification notification = fire();

        // Starts AlarmActivity with the intent wrapped in the notification's PendingIntent, which
        // is what tapping the notification would do.
        AlarmActivity alarm = launch(AlarmActivity.class, shadowOf(notification.contentIntent).getSavedIntent());

        // The auto name is the stored lowercase "civic" on this screen.
        assertEquals("civic", ((TextView) alarm.findViewById(R.id.name_of_auto)).getText().toString());
        assertEquals("You have a service Oil change on Mar 05, 2026 repeat every 3 month(s)",
                ((TextView) alarm.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void recreatedAlarmScreenShowsTheReminderOnce() {
        AlarmActivity alarm = recreate(launch(AlarmActivity.class, shadowOf(fire().contentIntent).getSavedIntent()));

        // A second fragment here would mean recreation added a new fragment on top of the restored
        // one.
        assertEquals(1, alarm.getSupportFragmentManager().getFragments().size());
        assertEquals("civic", ((TextView) alarm.findViewById(R.id.name_of_auto)).getText().toString());
    }

    /** Schedules the reminder as the form does, fires its alarm with MainActivity open and returns the notification. */
    private Notification fire() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        storeCurrent(new Auto("a1", null, "civic", 12000));
        store(reminder);
        // MainActivity has to be open before the alarm fires, because it shows the dialog when the
        // service reports back.
        MainActivity main = launch(MainActivity.class, new Intent());
        // A one-day delay, as the form uses; the fired alarm is the one just scheduled.
        IntentServiceUtils.scheduleReminderBase(main, DAY, reminder);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Lets the receiver's broadcast run, which only asks for the service to start.
        idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ReminderServiceBase.class.getName(), started.getComponent().getClassName());
        // Robolectric records the service start but does not run it, so the test builds the
        // service and calls onHandleIntent with the same intent.
        Robolectric.buildService(ReminderServiceBase.class, started).create().get().onHandleIntent(started);
        // Delivers the service's main-thread EventBus post to MainActivity.
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }
}
