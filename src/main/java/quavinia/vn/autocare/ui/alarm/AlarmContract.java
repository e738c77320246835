/*
 * Pairs the alarm screen's view with its presenter. The view shows a reminder's text, the auto's
 * image and the toolbar. The presenter looks up the auto for a reminder and loads images off the
 * main thread until stop ends that work.
 */
package quavinia.vn.autocare.ui.alarm;

import android.graphics.Bitmap;

import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public abstract class AlarmContract {

	interface View extends BaseView<Presenter> {

		void initializeReminder(Reminder reminder);

		void showImage(Bitmap bitmap);

		void showUI();
	}

	interface Presenter extends BasePresenter {

		Auto getAuto(Reminder reminder);

		void loadImageFromPath(String path);

		/**
		 * Ends the background thread; called when the view is destroyed.
		 */
		void stop();
	}
}
