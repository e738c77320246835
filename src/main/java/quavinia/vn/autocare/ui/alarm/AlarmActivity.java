/*
 * Shows an alarm screen for one reminder. The activity reads the Reminder parcel from its
 * launching intent, hosts an AlarmFragment in the content frame and builds an AlarmPresenter that
 * connects itself to that fragment. The presenter has to exist before the fragment builds its
 * view, because the fragment asks it for the auto and the image at that point.
 */
package quavinia.vn.autocare.ui.alarm;

import android.os.Bundle;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.ui.base.BaseActivity;
import quavinia.vn.autocare.utils.ActivityUtils;

public class AlarmActivity extends BaseActivity{

	private Reminder reminder;
	private AlarmContract.Presenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);

		reminder = getIntent().getParcelableExtra(AutoCare.REMINDER_SERVICE);

		// A re-created activity gets its fragment back from the saved state, so only a first start
		// adds one.
		AlarmFragment fragment = (AlarmFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		if (fragment == null) {
			fragment = AlarmFragment.newInstance(reminder);
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
		}

		// The presenter is built on every onCreate, including after re-creation, because a
		// restored fragment comes back without a presenter. Its constructor hands itself to the
		// fragment through setPresenter, so no other reference is needed.
		presenter = new AlarmPresenter(this, fragment);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
