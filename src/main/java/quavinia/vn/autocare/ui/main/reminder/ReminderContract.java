package quavinia.vn.autocare.ui.main.reminder;

import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

/**
 * Links the reminders list screen with its presenter.
 */
public interface ReminderContract {
	interface View extends BaseView<Presenter> {
		void queryData();
		
		void showUI();
	}
	
	interface Presenter extends BasePresenter {
		/**
		 * Saves a service named after a completed reminder for the given auto, dated now and at
		 * the current auto's odometer.
		 */
		void doneReminder(String autoId, String service);
		
		/**
		 * Deletes the reminder. The delete event carries requestCode back so its alarms can be
		 * cancelled.
		 */
		void removeReminder(long id, int requestCode);
		
		/**
		 * Cancels the alarms scheduled under this request code.
		 */
		void stopReminder(int requestCode);
	}
}
