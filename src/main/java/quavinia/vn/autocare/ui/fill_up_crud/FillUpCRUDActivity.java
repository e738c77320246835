/*
 * Hosts the screen for adding or editing a fill-up. It reads an Action and an optional FillUp from
 * the launching Intent, places a FillUpCRUDFragment built from them in the content frame, and
 * gives that fragment to a new FillUpCRUDPresenter.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import android.os.Bundle;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.ui.base.BaseActivity;
import quavinia.vn.autocare.utils.ActivityUtils;

public class FillUpCRUDActivity extends BaseActivity {
    private FillUpCRUDContract.Presenter presenter;
    private FillUp fillUp;
    private Action action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_up);
        // The Action extra picks add or edit mode in the fragment. The FillUp extra may be absent,
        // and the fragment then starts a blank entry dated now.
        action = getIntent().getParcelableExtra(AutoCare.FILL_UP_CRUD);
        fillUp = getIntent().getParcelableExtra(AutoCare.FILL_UP_DATA);
        // A re-created activity gets its fragment back from the saved state, so only a first start
        // adds one.
        FillUpCRUDFragment fragment = (FillUpCRUDFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = FillUpCRUDFragment.newInstance(action, fillUp);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A new presenter is made on every creation, re-creation included, and is given whichever
        // fragment is in the frame.
        presenter = new FillUpCRUDPresenter(this, fragment);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly. The fragment's handleResult calls onBackPressed
        // after a success, so a success also closes the screen through this method.
        finish();
    }


}
