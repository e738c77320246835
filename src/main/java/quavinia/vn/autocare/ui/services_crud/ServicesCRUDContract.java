/*
 * Pairs a view and a presenter for the service add/edit screen. The fragment implements View for
 * display, validation and result handling, and the presenter stores a Service through save or
 * update.
 */
package quavinia.vn.autocare.ui.services_crud;

import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface ServicesCRUDContract {
    interface View extends BaseView<Presenter>{

        void showUI();
        void initializeData(Service service);
        boolean validateInput();
        void handleResult(RealmEventBusResult result);
        void initializeServices(String[] data);
    }

    interface Presenter extends BasePresenter{
        void save(Service service);
        void update(Service service);
    }
}
