/*
 * Carries out the reminders screen's actions: doneReminder records a completed reminder as a new
 * service, removeReminder deletes it through RealmAuto, and stopReminder cancels its alarms by
 * request code. The constructor hands itself to the view through setPresenter, so creating the
 * presenter is what connects the view to it.
 */
package quavinia.vn.autocare.ui.main.reminder;

import android.app.Activity;

import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.utils.IdUtils;
import quavinia.vn.autocare.utils.IntentServiceUtils;
import quavinia.vn.autocare.utils.TimeUtils;

/**
 * Presenter of the reminders tab: turns completed reminders into services, removes reminders and
 * cancels their alarms.
 */
public class ReminderPresenter implements ReminderContract.Presenter {
	private final Activity activity;
	private final ReminderContract.View view;
	
	public ReminderPresenter(Activity activity, ReminderContract.View view) {
		this.activity = activity;
		this.view = view;
		this.view.setPresenter(this);
	}
	
	@Override
	public void start() {
		/*Nothing*/
	}
	
	@Override
	public void doneReminder(String autoId, String service) {
		// The new service gets a fresh id, the current date as a string and the current auto's
		// odometer read from shared preferences; the message string is passed along with the save.
		RealmAuto.saveOrUpdateService(new Service(
				autoId,
				IdUtils.generateId(),
				service,
				TimeUtils.date2String(TimeUtils.getCurTimeDate()),
				AutoSharedPrefrence.getCurrentAutoOdometer(activity),
				0,
				true), "added new service successfully");
	}
	
	@Override
	public void removeReminder(long id, int requestCode) {
		RealmAuto.removeReminder(id, requestCode);
	}
	
	@Override
	public void stopReminder(int requestCode) {
		// Both alarm kinds are cancelled with the one request code that arrives with the delete
		// event.
		IntentServiceUtils.cancelAlarmBase(activity, requestCode);
		IntentServiceUtils.cancelAlarmMonth(activity, requestCode);
	}
}
