/*
 * Hosts the add-auto and edit-auto forms in one activity. The Action parcel from the launching
 * intent picks which fragment goes in the content frame, and a matching presenter is created for
 * it. Each presenter registers itself with its view through setPresenter in its constructor, so
 * the activity keeps no reference to it.
 */
package quavinia.vn.autocare.ui.auto_crud;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.ui.auto_crud.edit_auto.AutoEditFragment;
import quavinia.vn.autocare.ui.auto_crud.edit_auto.AutoEditPresenter;
import quavinia.vn.autocare.ui.auto_crud.new_auto.AutoNewFragment;
import quavinia.vn.autocare.ui.auto_crud.new_auto.AutoNewPresenter;
import quavinia.vn.autocare.ui.base.BaseActivity;
import quavinia.vn.autocare.utils.ActivityUtils;

public class AutoCRUDActivity extends BaseActivity{

	private Action action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_crud);


		action = getIntent().getParcelableExtra(AutoCare.AUTO_CARE_CRUD);

		// 0 selects the new-auto form and 1 selects the edit form. Any other value adds no
		// fragment. A re-created activity gets its fragment back from the saved state, so only a
		// first start adds one.
		Fragment restored = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		switch (action.getValue()) {
			case AutoCare.ADD_NEW_AUTO:

				// The restored fragment is cast to the form's contract, so one variable serves
				// both the restored case and the new case.
				AutoCRUDContract.View.New viewNew = (AutoCRUDContract.View.New) restored;
				if (viewNew == null) {
					viewNew = AutoNewFragment.newInstance();
					ActivityUtils.addFragmentToActivity(
							getSupportFragmentManager(),
							(Fragment) viewNew,
							R.id.contentFrame);
				}

				// The presenter is created on every onCreate, since a restored fragment comes back
				// without its presenter.
				new AutoNewPresenter(AutoCRUDActivity.this, viewNew);
				break;
			case AutoCare.EDIT_AUTO:

				AutoCRUDContract.View.Edit edit = (AutoCRUDContract.View.Edit) restored;
				if (edit == null) {
					edit = AutoEditFragment.newInstance();
					ActivityUtils.addFragmentToActivity(
							getSupportFragmentManager(),
							(Fragment) edit,
							R.id.contentFrame);
				}

				// As with the new form, the edit presenter is rebuilt on every onCreate and
				// attaches itself to the fragment.
				new AutoEditPresenter(AutoCRUDActivity.this, edit);
				break;
		}
	}

}
