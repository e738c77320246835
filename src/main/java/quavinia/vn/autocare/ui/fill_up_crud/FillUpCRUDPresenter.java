/*
 * Presenter for the fill-up add and edit screen. It hands each FillUp to the shared Realm helper,
 * together with the message the result should carry.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import android.app.Activity;

import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.realm.RealmAuto;

/**
 * Save and update both go through the same save-or-update call and differ only in the result
 * message.
 */
public class FillUpCRUDPresenter implements FillUpCRUDContract.Presenter {
    private final Activity activity;
    private final FillUpCRUDContract.View view;

    public FillUpCRUDPresenter(Activity activity, FillUpCRUDContract.View view) {
        this.activity = activity;
        this.view = view;
        // The view holds no presenter until this line runs, so it must not call the presenter
        // before this constructor has returned.
        this.view.setPresenter(this);
    }

    @Override
    public void save(FillUp fillUp) {
        RealmAuto.saveOrUpdateFillUp(fillUp, "added new fill up successfully");
    }

    @Override
    public void update(FillUp fillUp) {
        RealmAuto.saveOrUpdateFillUp(fillUp, "updated fill up successfully");
    }

    @Override
    public void start() {

    }
}
