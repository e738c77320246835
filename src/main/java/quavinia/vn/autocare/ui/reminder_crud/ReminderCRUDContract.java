/*
 * Defines the two sides of the reminder edit screen. The presenter persists reminders and starts,
 * reschedules or cancels their alarms. The view builds and fills the form, checks input, switches
 * between date and odometer modes, and reacts to persistence results.
 */
package quavinia.vn.autocare.ui.reminder_crud;

import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface ReminderCRUDContract {
	interface Presenter extends BasePresenter {
		void save(Reminder reminder);
		
		void update(Reminder reminder);
		
		void startReminder(Reminder reminder);
		
		void updateReminder(Reminder reminder);
		
		/**
		 * Alarms are cancelled by the integer request code they were scheduled with, not by the
		 * reminder id.
		 */
		void stopReminder(int requestCode);
	}
	
	interface View extends BaseView<Presenter> {
		void showUI();
		
		void intializeData(Reminder reminder);
		
		boolean validateInput();
		
		void handleResult(RealmEventBusResult eventBusResult);
		
		void initializeServices(String[] services);
		
		void setUpDate();
		
		void setUpOdometer();
	}
}
