/*
 * Handles a reminder passed from ReminderReceiverMonth: it logs the reminder's dateTime, shows its
 * notification and posts a REMINDER_DIALOG result on the default EventBus, without scheduling any
 * further repeat. The Context for the notification comes from attachBaseContext, which runs before
 * any intent is handled.
 */
package quavinia.vn.autocare.alarm_services.month;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.event_bus.EvenBusAction;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.utils.NotifycationUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import static quavinia.vn.autocare.AutoCare.REMINDER_SERVICE;

/**
 * {@link IntentService} that shows the notification of a reminder and posts the result
 * on the {@link EventBus}.
 */


public class ReminderServiceMonth extends IntentService {
    private Context context;

    public ReminderServiceMonth() {
        super("ReminderServiceMonth");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Reminder reminder = intent.getParcelableExtra(REMINDER_SERVICE);
        Timber.e(reminder.getDateTime());
        NotifycationUtils.createNotification(context, reminder);
        EventBus.getDefault().post(new RealmEventBusResult(EvenBusAction.REMINDER_DIALOG, reminder, ""));
    }


    /**
     * This runs before onHandleIntent, so the stored context is set by the time a notification is
     * built.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }
}
