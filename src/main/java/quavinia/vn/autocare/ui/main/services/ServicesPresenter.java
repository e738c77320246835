package quavinia.vn.autocare.ui.main.services;

import android.app.Activity;

import quavinia.vn.autocare.realm.RealmAuto;

/**
 * Presenter of the services tab. Removal goes straight to Realm; the fragment picks up the change
 * through its Realm listener.
 */
public class ServicesPresenter implements ServicesContract.Presenter {
	private final Activity activity;
	private final ServicesContract.View view;
	
	public ServicesPresenter(Activity activity, ServicesContract.View view) {
		this.activity = activity;
		this.view = view;
		// The view has no presenter until this constructor runs.
		this.view.setPresenter(this);
	}
	
	@Override
	public void removeService(long id) {
		RealmAuto.removeService(id);
	}
	
	@Override
	public void start() {
		/*Nothing*/
	}
}
