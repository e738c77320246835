/*
 * Carries out the reminder screen's actions. Saving and updating both go through
 * RealmAuto.saveOrUpdateReminder, each with a result object tagged with its action, and alarm work
 * goes through IntentServiceUtils keyed by the reminder's request code. The constructor registers
 * the presenter with the view, so the two hold references to each other from then on. Only
 * date-based reminders are scheduled here.
 */
package quavinia.vn.autocare.ui.reminder_crud;

import android.app.Activity;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.utils.IntentServiceUtils;
import quavinia.vn.autocare.utils.TimeUtils;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class ReminderCRUDPresenter implements ReminderCRUDContract.Presenter {
	private final Activity activity;
	private final ReminderCRUDContract.View view;
	
	public ReminderCRUDPresenter(Activity activity, ReminderCRUDContract.View view) {
		this.activity = activity;
		this.view = view;
		this.view.setPresenter(this);
	}
	
	@Override
	public void start() {
		/*Nothing*/
	}
	
	@Override
	public void save(Reminder reminder) {
		RealmAuto.saveOrUpdateReminder(reminder, "added new reminder successfully", new RealmEventBusResult(AutoCare.ADD_NEW_REMINDER));
	}
	
	@Override
	public void update(Reminder reminder) {
		RealmAuto.saveOrUpdateReminder(reminder, "updated reminder successfully", new RealmEventBusResult(AutoCare.EDIT_REMINDER));
	}
	
	@Override
	public void startReminder(Reminder reminder) {
		
		switch(reminder.getRemindBy()) {
			case 0:
				LocalDate now = LocalDate.now();
				LocalDate feature = LocalDate.fromDateFields(TimeUtils.string2Date(reminder.getDateTime()));
				Days days = Days.daysBetween(now, feature);
				
				// The offset is the number of days from today to the reminder date, plus 8 hours.
				// For a date three days ahead it is 3 * 86,400,000 + 28,800,000 = 288,000,000 ms,
				// and for today it is 28,800,000. The 1000L keeps the product in long arithmetic.
				long miliseconds = 1000L * 60 * 60 * 24 * days.getDays() + 8 * 60 * 60 * 1000;
				IntentServiceUtils.scheduleReminderBase(activity, miliseconds, reminder);
				break;
			case 1:
				
				break;
		}
	}
	
	@Override
	public void updateReminder(Reminder reminder) {
		// The alarm is cancelled with the stored request code first, then scheduled again from the
		// reminder's current date, so an edited date replaces the old alarm.
		stopReminder(reminder.getRequestCode());
		startReminder(reminder);
	}
	
	@Override
	public void stopReminder(int requestCode) {
		IntentServiceUtils.cancelAlarmBase(activity, requestCode);
		// Both kinds of alarm registered under this request code are cancelled.
		IntentServiceUtils.cancelAlarmMonth(activity, requestCode);
	}
}
