/*
 * Hosts the add/edit reminder screen. It reads the action and the optional reminder from the
 * launching intent and makes sure a ReminderCRUDFragment sits in the content frame. It then ties
 * the fragment to a new ReminderCRUDPresenter, whose constructor calls setPresenter on the
 * fragment.
 */
package quavinia.vn.autocare.ui.reminder_crud;

import android.os.Bundle;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.ui.base.BaseActivity;
import quavinia.vn.autocare.utils.ActivityUtils;

public class ReminderCRUDActivity extends BaseActivity {
	private Action action;
	private Reminder reminder;
	
	private ReminderCRUDContract.Presenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder_crud);
		
		action = getIntent().getParcelableExtra(AutoCare.REMINDER_CRUD);
		reminder = getIntent().getParcelableExtra(AutoCare.REMINDER_DATA);
		// A re-created activity gets its fragment back from the saved state, so only a first start
		// adds one.
		ReminderCRUDFragment reminderCRUDFragment = (ReminderCRUDFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if(reminderCRUDFragment == null) {
			reminderCRUDFragment = ReminderCRUDFragment.newInstance(action, reminder);
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
					reminderCRUDFragment, R.id.contentFrame);
		}
		// This runs on every onCreate, including re-creation, so a fragment restored from saved
		// state also gets a fresh presenter.
		presenter = new ReminderCRUDPresenter(this, reminderCRUDFragment);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// When the fragment gets a save result, it calls onBackPressed on this activity, which
		// closes the screen here.
		finish();
	}
}
