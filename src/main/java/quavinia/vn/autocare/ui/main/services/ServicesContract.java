/*
 * Pairs a services list view that queries and shows its data with a presenter that removes a
 * service by its timestamp.
 */
package quavinia.vn.autocare.ui.main.services;

import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface ServicesContract {
	interface View extends BaseView<Presenter> {
		void queryData();
		void showUI();
		
	}
	
	interface Presenter extends BasePresenter {
		void removeService(long timestamp);
	}
}
