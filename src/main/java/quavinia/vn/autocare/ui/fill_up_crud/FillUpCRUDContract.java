/*
 * Pairs the fill-up editor's view and presenter. The view shows and checks the form and receives a
 * RealmEventBusResult, and the presenter takes a FillUp to save or to update.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface FillUpCRUDContract {
    interface View extends BaseView<Presenter> {

        void showUI();

        void initializeData(FillUp fillUp);

        boolean validateInput();

        void handleResult(RealmEventBusResult result);
    }

    interface Presenter extends BasePresenter {

        void save(FillUp fillUp);

        void update(FillUp fillUp);
    }
}
