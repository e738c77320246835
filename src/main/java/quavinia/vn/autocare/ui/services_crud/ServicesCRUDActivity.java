/*
 * Hosts the screen for adding or editing a service record. It reads the action and an optional
 * Service from the launching intent, attaches a single ServicesCRUDFragment to the content frame
 * and wires a ServicesCRUDPresenter to that fragment. The presenter's constructor hands itself to
 * the fragment, so the fragment's save and update calls go through it.
 */
package quavinia.vn.autocare.ui.services_crud;

import android.os.Bundle;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.ui.base.BaseActivity;
import quavinia.vn.autocare.utils.ActivityUtils;

public class ServicesCRUDActivity extends BaseActivity {

    private ServicesCRUDContract.Presenter presenter;
    private Action action;
    private Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_crud);
        action = getIntent().getParcelableExtra(AutoCare.SERVICES_CRUD);
        service = getIntent().getParcelableExtra(AutoCare.SERVICES_DATA);
        // A re-created activity gets its fragment back from the saved state, so only a first start
        // adds one.
        ServicesCRUDFragment servicesCRUDFragment = (ServicesCRUDFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (servicesCRUDFragment == null) {
            // Only reached on a first start; the action and service reach the fragment through its
            // arguments, not through these activity fields.
            servicesCRUDFragment = ServicesCRUDFragment.newInstance(action,service);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),servicesCRUDFragment, R.id.contentFrame);
        }
        // This runs on every onCreate, including re-creation, so a restored fragment also gets a
        // fresh presenter through setPresenter.
        presenter = new ServicesCRUDPresenter(this,servicesCRUDFragment);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
