/*
 * Forwards the fragment's save and update requests to RealmAuto.saveOrUpdateService, each with its
 * own success message. The fragment learns the outcome by listening for RealmEventBusResult
 * events, not from a return value.
 */
package quavinia.vn.autocare.ui.services_crud;

import android.app.Activity;

import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.realm.RealmAuto;

public class ServicesCRUDPresenter implements ServicesCRUDContract.Presenter {
    private final Activity activity;
    private final ServicesCRUDContract.View view;

    public ServicesCRUDPresenter(Activity activity, ServicesCRUDContract.View view) {
        this.activity = activity;
        this.view = view;
        // The view has no presenter until this constructor has run.
        this.view.setPresenter(this);
    }

    @Override
    public void save(Service service) {
        RealmAuto.saveOrUpdateService(service,"added new service successfully");
    }

    @Override
    public void update(Service service) {
        RealmAuto.saveOrUpdateService(service,"updated service successfully");

    }

    @Override
    public void start() {

    }
}
