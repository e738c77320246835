/*
 * Presenter for the fill-up list. It forwards a delete by id to RealmAuto.removeFillUp, and start
 * does nothing.
 */
package quavinia.vn.autocare.ui.main.fill_up;

import android.app.Activity;

import quavinia.vn.autocare.realm.RealmAuto;

/**
 * Deletes fill-ups for the fill-up tab.
 */
public class FillUpPresenter implements FillUpContract.Presenter {
    private final Activity activity;
    private final FillUpContract.View view;

    public FillUpPresenter(Activity activity, FillUpContract.View view) {
        this.activity = activity;
        this.view = view;
        // The view holds its presenter only from this point on.
        this.view.setPresenter(this);
    }

    @Override
    public void removeFillUp(long id) {
        RealmAuto.removeFillUp(id);
    }

    @Override
    public void start() {

    }
}
