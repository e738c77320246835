/*
 * Tests the reminders tab and its add/edit form. A date reminder must be stored with an alarm
 * about seven days and eight hours ahead, an odometer reminder without one. A recreated form must
 * save once, and empty or zero repeat and odometer values must be refused. Editing must keep the
 * id and request code and leave one alarm, and a swipe must either delete a reminder with its
 * alarms or turn it into a service dated today at the auto's odometer. Each test opens the main
 * screen on page 2 and works through the form or the tab's list, the date picker, dialogs and the
 * shadow alarm manager.
 */
package quavinia.vn.autocare.ui.main.reminder;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.alarm_services.base.ReminderReceiverBase;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.ui.main.MainActivity;
import quavinia.vn.autocare.ui.main.MainTabsPagerAdapter;
import quavinia.vn.autocare.ui.reminder_crud.ReminderCRUDActivity;
import quavinia.vn.autocare.utils.IntentServiceUtils;
import quavinia.vn.autocare.utils.TimeUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminders tab and its add/edit form: reminders by date (with their alarm) and by odometer,
 * editing, and swiping a reminder away as done or removed.
 */
public class ReminderTabTest extends AutoCareTestCase {
    /**
     * Milliseconds in an hour and in a day, as longs, so products such as 7 * DAY cannot overflow
     * int.
     */
    private static final long HOUR = 60 * 60 * 1000L, DAY = 24 * HOUR;
    private MainActivity main;

    @Test
    public void addsADateReminderWithItsAlarm() {
        ReminderCRUDActivity form = openAddForm();
        // A new form starts in date mode.
        assertTrue(((RadioButton) form.findViewById(R.id.rb_date)).isChecked());
        String today = TimeUtils.date2String(TimeUtils.getCurTimeDate());

        // Picking yesterday is refused with a toast, and the value field keeps today.
        pickDay(form, -1);
        assertEquals("The reminded dates can not be before now", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(form, R.id.value));

        String day = pickDay(form, 7);
        type(form, R.id.repeat, "3");
        // Reading the clock before and after the save bounds the alarm's trigger time. For
        // example, if the save starts at T and takes 5 ms, the trigger must fall within [T + 7
        // days + 8 h, T + 5 ms + 7 days + 8 h].
        long before = System.currentTimeMillis();
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();
        long after = System.currentTimeMillis();

        Reminder stored = Realm.getDefaultInstance().where(Reminder.class).findFirst();
        // remindBy 0 marks a date reminder, and in date mode the repeat is stored as months.
        assertEquals(0, stored.getRemindBy());
        assertEquals(3, stored.getMonth());
        assertEquals(day, stored.getDateTime());
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Oil change", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(day, ((TextView) row.findViewById(R.id.when)).getText().toString());
        assertEquals("repeat every 3 month(s)", ((TextView) row.findViewById(R.id.repeat)).getText().toString());

        List<ScheduledAlarm> alarms = alarmManager().getScheduledAlarms();
        assertEquals(1, alarms.size());
        // Exactly one alarm is set, aimed at ReminderReceiverBase and carrying the stored
        // reminder's request code.
        assertAlarm(alarms.get(0), ReminderReceiverBase.class, stored.getRequestCode(),
                before + 7 * DAY + 8 * HOUR, after + 7 * DAY + 8 * HOUR);
    }

    @Test
    public void addsAnOdometerReminderWithoutAlarm() {
        ReminderCRUDActivity form = openAddForm();
        ((RadioButton) form.findViewById(R.id.rb_odometer)).setChecked(true);
        // In odometer mode, the value field takes the reading and the repeat field takes the
        // distance step. They are stored as odometer 15000 and kilometer 5000.
        type(form, R.id.value, "15000");
        type(form, R.id.repeat, "5000");
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();

        Reminder stored = Realm.getDefaultInstance().where(Reminder.class).findFirst();
        assertEquals(1, stored.getRemindBy());
        assertEquals(15000, stored.getOdometer());
        assertEquals(5000, stored.getKilometer());
        // An odometer reminder sets no alarm.
        assertTrue(alarmManager().getScheduledAlarms().isEmpty());
    }

    @Test
    public void recreatedFormSavesTheReminderOnce() {
        ReminderCRUDActivity form = recreate(openAddForm());
        type(form, R.id.repeat, "3");
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();

        // The rebuilt form must hold exactly one fragment and must store exactly one reminder.
        assertEquals(1, form.getSupportFragmentManager().getFragments().size());
        assertEquals(1, Realm.getDefaultInstance().where(Reminder.class).findAll().size());
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesEmptyOrZeroRepeatAndOdometer() {
        ReminderCRUDActivity form = openAddForm();
        // Both messages come from the app's resources, so the check follows their text.
        String required = form.getString(R.string.empty_input), zero = form.getString(R.string.larger_than_sero);
        // Date mode checks only the repeat field: an empty value gives the required error, and 0
        // gives the zero error.
        type(form, R.id.repeat, "");
        shadowOf(form).clickMenuItem(R.id.action_done);
        assertEquals(required, ((EditText) form.findViewById(R.id.repeat)).getError().toString());
        type(form, R.id.repeat, "0");
        shadowOf(form).clickMenuItem(R.id.action_done);
        assertEquals(zero, ((EditText) form.findViewById(R.id.repeat)).getError().toString());

        ((RadioButton) form.findViewById(R.id.rb_odometer)).setChecked(true);
        // Once the repeat is valid, odometer mode checks the value field in the same order. The
        // repeat's error must then be gone.
        type(form, R.id.repeat, "5000");
        shadowOf(form).clickMenuItem(R.id.action_done);
        assertEquals(required, ((EditText) form.findViewById(R.id.value)).getError().toString());
        type(form, R.id.value, "0");
        shadowOf(form).clickMenuItem(R.id.action_done);
        assertEquals(zero, ((EditText) form.findViewById(R.id.value)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.repeat)).getError());
        idle();
        // None of the refused submits may have stored a reminder.
        assertNull(Realm.getDefaultInstance().where(Reminder.class).findFirst());
    }

    @Test
    public void editsADateReminderAndReschedulesItsAlarm() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        // The last argument is the request code, 4242, which the edit must keep.
        Reminder reminder = new Reminder("a1", 5, "Oil change", 0, dayFromNow(7), 3, true, 4242);
        store(reminder);
        RecyclerView list = openTab();
        // Sets an alarm before the edit, so the save has an existing alarm with this request code
        // to replace.
        IntentServiceUtils.scheduleReminderBase(main, HOUR, reminder);

        tapRow(list, 0);
        ReminderCRUDActivity form = launchNext(main, ReminderCRUDActivity.class);
        type(form, R.id.repeat, "6");
        long before = System.currentTimeMillis();
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();
        long after = System.currentTimeMillis();

        Reminder stored = Realm.getDefaultInstance().where(Reminder.class).findFirst();
        assertEquals(5, stored.getId());
        assertEquals(4242, stored.getRequestCode());
        assertEquals(6, stored.getMonth());
        // Only one alarm with code 4242 may be left, triggering from the edit's save time.
        List<ScheduledAlarm> alarms = alarmsFor(4242);
        assertEquals(1, alarms.size());
        assertAlarm(alarms.get(0), ReminderReceiverBase.class, 4242, before + 7 * DAY + 8 * HOUR, after + 7 * DAY + 8 * HOUR);
    }

    @Test
    public void swipeRemovesAReminderOrMarksItDone() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        Reminder removed = new Reminder("a1", 5, "Oil change", 0, dayFromNow(7), 3, true, 4242);
        Reminder done = new Reminder("a1", 6, "Brakes", 0, dayFromNow(30), 1, true, 4343);
        store(removed, done);
        RecyclerView list = openTab();
        // Sets both alarm kinds for reminder 5, so the delete must cancel each one.
        IntentServiceUtils.scheduleReminderBase(main, HOUR, removed);
        IntentServiceUtils.scheduleReminderMonth(main, HOUR, removed);
        // Finds the row of reminder 5 from the adapter's data, because the test does not fix the
        // row order.
        swipeRow(list, ((ReminderAdapter) list.getAdapter()).getData().get(0).getId() == 5 ? 0 : 1);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(removed.getDialogMessageDone(), dialog.getContentView().getText().toString());
        // The negative button deletes the reminder without making a service, and cancels every
        // alarm with its request code.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertNull(Realm.getDefaultInstance().where(Reminder.class).equalTo("id", 5L).findFirst());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(Realm.getDefaultInstance().where(Service.class).findFirst());
        assertTrue(alarmsFor(4242).isEmpty());

        swipeRow(list, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        Service service = Realm.getDefaultInstance().where(Service.class).equalTo("autoId", "a1").findFirst();
        assertEquals("Brakes", service.getName());
        assertEquals(TimeUtils.date2String(TimeUtils.getCurTimeDate()), service.getDateTime());
        assertEquals(12000, service.getOdometer());
        assertNull(Realm.getDefaultInstance().where(Reminder.class).findFirst());
    }

    private ReminderCRUDActivity openAddForm() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        openTab();
        main.findViewById(R.id.add_new).performClick();
        // The form is opened from the main screen's add button while the reminders tab is shown.
        ReminderCRUDActivity form = launchNext(main, ReminderCRUDActivity.class);
        ((TextView) form.findViewById(R.id.services_type)).setText("Oil change");
        return form;
    }

    private RecyclerView openTab() {
        main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Jumps to page 2 without smooth scrolling, so the page is current at once and the pager
        // needs no settling.
        pager.setCurrentItem(2, false);
        idle();
        return list();
    }

    private RecyclerView list() {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 of the pager is the reminders tab.
        return ((MainTabsPagerAdapter) pager.getAdapter()).getRegisteredFragment(2).getView().findViewById(R.id.recycler_view);
    }

    /** Picks the day that many days from today in the form's date picker and returns it as stored. */
    private static String pickDay(ReminderCRUDActivity form, int days) {
        form.findViewById(R.id.value).performClick();
        idle();
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER");
        // Takes the DatePicker from a fixed place in the picker's layout: the first child of the
        // root view's first child.
        DatePicker datePicker = (DatePicker) ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0)).getChildAt(0);
        Calendar day = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so any offset gives a valid day.
        day.add(Calendar.DAY_OF_MONTH, days);
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(android.R.id.button1).performClick();
        idle();
        // The day is formatted with the same TimeUtils.date2String the reminder uses when it is
        // stored.
        return TimeUtils.date2String(day.getTime());
    }

    private static String dayFromNow(int days) {
        // days * DAY is computed as a long because DAY is a long.
        return TimeUtils.date2String(new java.util.Date(System.currentTimeMillis() + days * DAY));
    }

    private static void type(ReminderCRUDActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(ReminderCRUDActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static org.robolectric.shadows.ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static List<ScheduledAlarm> alarmsFor(int requestCode) {
        List<ScheduledAlarm> alarms = new ArrayList<>();
        for (ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            // Matches alarms on the request code of their PendingIntent.
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) alarms.add(alarm);
        }
        return alarms;
    }

    private static void assertAlarm(ScheduledAlarm alarm, Class<?> receiver, int requestCode, long from, long to) {
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
        // Both bounds are inclusive, and a failure reports the trigger time with the range.
        assertTrue(alarm.triggerAtTime + " not in [" + from + ", " + to + "]", alarm.triggerAtTime >= from && alarm.triggerAtTime <= to);
    }
}
