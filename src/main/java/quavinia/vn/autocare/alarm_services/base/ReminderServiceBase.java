/*
 * Handles a reminder delivered by ReminderReceiverBase: it schedules the next repeat through
 * IntentServiceUtils, shows the reminder notification and posts a REMINDER_DIALOG result on the
 * default EventBus. The Context used for the first two calls is captured in attachBaseContext,
 * which Android calls before any intent is handled.
 */
package quavinia.vn.autocare.alarm_services.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.event_bus.EvenBusAction;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.utils.IntentServiceUtils;
import quavinia.vn.autocare.utils.NotifycationUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import static quavinia.vn.autocare.AutoCare.REMINDER_SERVICE;

/**
 * {@link IntentService} that schedules the monthly repeat of a reminder, shows its notification
 * and posts the result on the {@link EventBus}.
 */

public class ReminderServiceBase extends IntentService {
    private Context context;

    public ReminderServiceBase(String name) {
        super(name);
    }

    /**
     * Android creates services through the no-argument constructor; the name passed to
     * IntentService only labels its worker thread.
     */
    public ReminderServiceBase() {
        super("ReminderServiceBase");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.e("=========================================================");
        Reminder reminder = intent.getParcelableExtra(REMINDER_SERVICE);
        Timber.e("===========SERVICE OF REMINDER" + reminder.getId() + " =========");

        // A month is counted as 30 days. The long cast comes first so the product is not computed
        // in int: even month 1 gives 2,592,000,000 ms, above the int maximum. A kilometer-based
        // reminder has month 0, so 0 is passed on.
        long repeatTime = (long) reminder.getMonth() * 30 * 24 * 60 * 60 * 1000;
        Timber.e("=========== Start Service Repeat every month ===========");
        IntentServiceUtils.scheduleReminderMonth(context, repeatTime, reminder);

        Timber.e("=============================START DIALOG ============================");
        NotifycationUtils.createNotification(context, reminder);

        EventBus.getDefault().post(new RealmEventBusResult(EvenBusAction.REMINDER_DIALOG, reminder, ""));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.context = base;
    }
}
