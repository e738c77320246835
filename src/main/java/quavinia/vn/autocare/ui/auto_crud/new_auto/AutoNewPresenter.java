/*
 * Presenter for the add-auto screen: the view hands it an Auto, and it passes that Auto straight
 * to RealmAuto.save.
 */
package quavinia.vn.autocare.ui.auto_crud.new_auto;

import android.app.Activity;

import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.auto_crud.AutoCRUDContract;

/**
 * Saves a new auto. The result comes back to the view through EventBus.
 */
public class AutoNewPresenter implements AutoCRUDContract.Presenter.New {
    private final Activity activity;
    private final AutoCRUDContract.View.New view;

    public AutoNewPresenter(Activity activity, AutoCRUDContract.View.New view) {
        this.activity = activity;
        this.view = view;
        // The view has its presenter only once this line runs, so it must not call the presenter
        // before construction finishes.
        this.view.setPresenter(this);
    }

    @Override
    public void save(Auto auto) {
        RealmAuto.save(auto);
    }

    @Override
    public void start() {

    }
}
