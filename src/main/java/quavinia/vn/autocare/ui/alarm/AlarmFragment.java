/*
 * Displays one reminder as an alarm. The fragment takes the Reminder from its arguments. Once its
 * view is inflated, it sets up the toolbar, asks the presenter for the reminder's auto, shows the
 * auto's name and a message built from the reminder, and requests the auto's image. The presenter
 * answers that request later through showImage on the main thread. setPresenter has to be called
 * before onCreateView, and the presenter is stopped in onDestroy.
 */
package quavinia.vn.autocare.ui.alarm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.common.UISupport;

public class AlarmFragment extends BaseFragment implements AlarmContract.View {

	private Activity activity;
	private View root;
	private Reminder reminder;
	private AlarmContract.Presenter presenter;

	private Auto auto;
	@BindView(R.id.message) TextView message;
	@BindView(R.id.name_of_auto) TextView nameOfAuto;
	@BindView(R.id.tool_bar) Toolbar toolbar;
	@BindView(R.id.avatar) RoundedImageView avatar;

	/**
	 * The reminder goes into the arguments bundle under the same key the activity reads from its
	 * intent. That way it is restored with the fragment after re-creation.
	 */
	public static AlarmFragment newInstance(Reminder reminder) {
		AlarmFragment fragment = new AlarmFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(AutoCare.REMINDER_SERVICE, reminder);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();

		// The reminder is read back from the arguments, so a fragment re-created by the system
		// gets the same reminder.
		reminder = getArguments().getParcelable(AutoCare.REMINDER_SERVICE);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_auto_crud, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;
		switch (item.getItemId()) {
			case R.id.action_done:
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_alarm, container, false);
		ButterKnife.bind(this, root);

		// The toolbar needs the activity captured in onCreate, and the reminder fields need bound
		// views, so both calls run after ButterKnife.bind.
		showUI();
		initializeReminder(reminder);

		return root;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void showUI() {
		UISupport.initilizeToolbar(toolbar, activity, "reminder", R.drawable.ic_back, R.color.white);
	}

	@Override
	public void initializeReminder(Reminder reminder) {

		auto = presenter.getAuto(reminder);

		presenter.loadImageFromPath(auto.getImage());

		nameOfAuto.setText(auto.getName());

		// If the three getters return A, B and C, the text reads "You have a service A on B C".
		String mess = "You have a service " + reminder.getService()
				+ " on " + reminder.getWhen() + " " + reminder.getRepeat();

		message.setText(mess);
	}

	@Override
	public void showImage(Bitmap bitmap) {
		// The presenter sends a null bitmap on error or when nothing was emitted. A null bitmap
		// leaves the current avatar image unchanged.
		if (bitmap != null) {
			avatar.setImageBitmap(bitmap);
		}
	}

	@Override
	public void setPresenter(AlarmContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the presenter's background looper so its thread ends together with the fragment.
		presenter.stop();
	}
}
