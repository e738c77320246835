/*
 * Runs the add/edit reminder form. Its arguments give the action and, when editing, the reminder;
 * onCreateView binds the views, builds the toolbar, service spinner, date picker and mode
 * listener, then fills the form. A radio group switches the value field between a picked date and
 * a typed odometer reading. On the done menu item the input is validated and a new Reminder goes
 * to the presenter to save or update. RealmEventBusResult events delivered on the main thread
 * while the fragment is resumed reach handleResult, which starts or reschedules alarms and closes
 * the screen.
 */
package quavinia.vn.autocare.ui.reminder_crud;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.common.UISupport;
import quavinia.vn.autocare.ui.fill_up_crud.SublimePickerFragment;
import quavinia.vn.autocare.utils.DatePickerUtils;
import quavinia.vn.autocare.utils.IdUtils;
import quavinia.vn.autocare.utils.NumberUtils;
import quavinia.vn.autocare.utils.TimeUtils;
import quavinia.vn.autocare.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class ReminderCRUDFragment extends BaseFragment implements ReminderCRUDContract.View {
	@BindView(R.id.tool_bar)
	Toolbar toolbar;
	@BindView(R.id.value)
	EditText value;
	@BindView(R.id.repeat)
	EditText repeat;
	@BindView(R.id.services_type)
	MaterialBetterSpinner spinnerServices;
	@BindView(R.id.rg)
	RadioGroup radioGroup;
	@BindView(R.id.rb_date)
	RadioButton rbDate;
	@BindView(R.id.rb_odometer)
	RadioButton rbOdometer;
	@BindView(R.id.tIL_value)
	TextInputLayout tILValue;
	@BindView(R.id.tIL_repeat)
	TextInputLayout tILRepeat;
	private View root;
	private String title;
	private Activity activity;
	private Action action;
	private Reminder reminder;
	private ReminderCRUDContract.Presenter presenter;
	/**
	 * Built in showUI; showDiaglogTimePicker dereferences it, so showUI must have run before the
	 * value field is clicked.
	 */
	private SublimePickerFragment pickerFrag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		action = getArguments().getParcelable(AutoCare.REMINDER_CRUD);
		reminder = getArguments().getParcelable(AutoCare.REMINDER_DATA);
		
		// The title is chosen here, before onCreateView, because showUI reads it for the toolbar;
		// any other action value leaves it null.
		switch(action.getValue()) {
			case AutoCare.ADD_NEW_REMINDER:
				title = "Add new reminder";
				break;
			case AutoCare.EDIT_REMINDER:
				title = "Edit";
				break;
		}
		// Without this, onCreateOptionsMenu is not called and the done item never appears.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_auto_crud, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch(item.getItemId()) {
			case R.id.action_done:
				if(validateInput()) {
					// remindBy 0 means date mode and 1 means odometer mode, the same codes that
					// intializeData and the presenter switch on; if neither button is checked it
					// stays 0.
					int remindBy = 0;
					if(rbDate.isChecked()) {
						remindBy = 0;
					}
					if(rbOdometer.isChecked()) {
						remindBy = 1;
					}
					switch(action.getValue()) {
						case AutoCare.ADD_NEW_REMINDER:
							switch(remindBy) {
								// In date mode the value text is stored as the date string. The
								// repeat parse cannot fail here because validateInput has already
								// parsed it.
								case 0:
									// A new reminder takes the current auto id, a freshly
									// generated id and a new request code.
									presenter.save(new Reminder(
											AutoSharedPrefrence.getCurrentAutoId(activity),
											IdUtils.generateId(),
											spinnerServices.getText().toString(),
											remindBy,
											value.getText().toString(),
											Integer.parseInt(repeat.getText().toString()),
											true,
											NumberUtils.getRequestCode()));
									break;
								// In odometer mode validateInput rejects non-integer values, so
								// both parses succeed; for example "15000" and "5000" give
								// odometer 15000 and repeat 5000.
								case 1:
									presenter.save(new Reminder(
											AutoSharedPrefrence.getCurrentAutoId(activity),
											IdUtils.generateId(),
											spinnerServices.getText().toString(),
											remindBy,
											Integer.parseInt(value.getText().toString()),
											Integer.parseInt(repeat.getText().toString()),
											true,
											NumberUtils.getRequestCode()));
									break;
							}
							break;
						// Edits keep the original auto id, id and request code, so the update
						// targets the same record and its old alarm can be cancelled by that code;
						// this needs the reminder argument to be non-null.
						case AutoCare.EDIT_REMINDER:
							switch(remindBy) {
								case 0:
									presenter.update(new Reminder(
											reminder.getAutoId(),
											reminder.getId(),
											spinnerServices.getText().toString(),
											remindBy,
											value.getText().toString(),
											Integer.parseInt(repeat.getText().toString()),
											true,
											reminder.getRequestCode()));
									break;
								case 1:
									presenter.update(new Reminder(
											reminder.getAutoId(),
											reminder.getId(),
											spinnerServices.getText().toString(),
											remindBy,
											Integer.parseInt(value.getText().toString()),
											Integer.parseInt(repeat.getText().toString()),
											true,
											reminder.getRequestCode()));
									break;
							}
							break;
					}
				}
				// The done item counts as handled even when validation fails, which leaves the
				// form open with its errors shown.
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
	
	/**
	 * Both values travel as arguments, so they survive fragment re-creation and are read back in
	 * onCreate; reminder may be null for a new reminder.
	 */
	public static ReminderCRUDFragment newInstance(Action action, Reminder reminder) {
		ReminderCRUDFragment reminderCRUDFragment = new ReminderCRUDFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(AutoCare.REMINDER_CRUD, action);
		bundle.putParcelable(AutoCare.REMINDER_DATA, reminder);
		reminderCRUDFragment.setArguments(bundle);
		return reminderCRUDFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_reminder_crud, container, false);
		ButterKnife.bind(this, root);
		// showUI must run before intializeData. It sets the spinner adapter and its default first
		// service, which intializeData then overwrites for an edited reminder.
		showUI();
		intializeData(reminder);
		return root;
	}
	
	/**
	 * Only the picker's end date is used; the hour, minute and recurrence values are ignored.
	 */
	SublimePickerFragment.Callback callback = new SublimePickerFragment.Callback() {
		@Override
		public void onCancelled() {
		
		}
		
		@Override
		public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
											int hourOfDay, int minute,
											SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
											String recurrenceRule) {
			LocalDate now = LocalDate.now();
			LocalDate feature = LocalDate.fromDateFields(selectedDate.getEndDate().getTime());
			// The comparison counts whole calendar days. Today gives 0 and is accepted; yesterday
			// gives -1, which shows a toast and leaves the previous value in the field.
			Days days = Days.daysBetween(now, feature);
			if(days.getDays() >= 0) {
				value.setText(TimeUtils.date2String(selectedDate.getEndDate().getTime()));
			} else {
				ToastUtils.showLong(activity, "The reminded dates can not be before now");
				value.requestFocus();
			}
		}
	};
	
	@Override
	public void showUI() {
		UISupport.initilizeToolbar(toolbar, activity, title, R.drawable.ic_back, R.color.white);
		
		// Initialize spinner
		initializeServices(getResources().getStringArray(R.array.services));
		
		pickerFrag = new SublimePickerFragment();
		pickerFrag.setCallback(callback);
		
		Pair<Boolean, SublimeOptions> optionsPair = DatePickerUtils.options();
		
		// On invalid options this returns before the picker arguments and the radio group listener
		// are set.
		if(!optionsPair.first/* valid options */) {
			Toast.makeText(getActivity(),
					"No pickers activated",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
		
		pickerFrag.setArguments(bundle);
		pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
		
		// Switching modes reconfigures the value field: setUpDate resets it to today's date, and
		// setUpOdometer clears it.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int position) {
				switch(position) {
					case R.id.rb_date:
						setUpDate();
						break;
					case R.id.rb_odometer:
						setUpOdometer();
						break;
				}
			}
		});
	}
	
	@Override
	public void intializeData(Reminder reminder) {
		// Each branch runs its setUp method before writing the saved values, because both setUp
		// methods overwrite the value field.
		if(reminder != null) {
			switch(reminder.getRemindBy()) {
				case 0:
					rbDate.setChecked(true);
					setUpDate();
					spinnerServices.setText(reminder.getService());
					value.setText(reminder.getDateTime());
					repeat.setText(reminder.getMonth() + "");
					break;
				case 1:
					rbOdometer.setChecked(true);
					setUpOdometer();
					spinnerServices.setText(reminder.getService());
					value.setText(reminder.getOdometer() + "");
					repeat.setText(reminder.getKilometer() + "");
					break;
			}
		} else {
			// With no reminder, the form starts in date mode showing today's date.
			setUpDate();
		}
	}
	
	@Override
	public boolean validateInput() {
		// Old errors are cleared first, so only the problems found in this pass are shown.
		value.setError(null);
		repeat.setError(null);
		
		String _value = value.getText().toString();
		String _repeat = repeat.getText().toString();
		
		boolean cancel = false;
		// focusView ends on the last failing field checked, so a bad value field takes focus over
		// a bad repeat field.
		View focusView = null;
		if(TextUtils.isEmpty(_repeat)) {
			repeat.setError(getString(R.string.empty_input));
			focusView = repeat;
			cancel = true;
		} else {
			// Read as the whole number that the save stores.
			try {
				// A parse of 0 gives the larger-than-zero error, and non-integer text such as
				// "1.5" gives the invalid-number error.
				if(Integer.parseInt(_repeat) == 0) {
					repeat.setError(getString(R.string.larger_than_sero));
					focusView = repeat;
					cancel = true;
				}
			} catch(NumberFormatException e) {
				repeat.setError(getString(R.string.invalid_number));
				focusView = repeat;
				cancel = true;
			}
		}
		
		if(TextUtils.isEmpty(_value)) {
			value.setError(getString(R.string.empty_input));
			focusView = value;
			cancel = true;
		} else {
			try {
				// In date mode the value is a date string, so the parse fails and is ignored. Date
				// values only need to be non-empty. In odometer mode it must be a whole number.
				int value = Integer.parseInt(_value);
				if(value == 0) {
					this.value.setError(getString(R.string.larger_than_sero));
					focusView = this.value;
					cancel = true;
				}
			} catch(NumberFormatException e) {
				e.printStackTrace();
				if(rbOdometer.isChecked()) {
					this.value.setError(getString(R.string.invalid_number));
					focusView = this.value;
					cancel = true;
				}
			}
		}
		
		// cancel is only ever set together with focusView, so focusView is non-null here.
		if(cancel) {
			focusView.requestFocus();
		}
		return !cancel;
	}
	
	@Override
	public void handleResult(RealmEventBusResult result) {
		ToastUtils.showLong(activity, result.getMessage());
		switch(result.getAction()) {
			case AutoCare.ADD_NEW_REMINDER:
				presenter.startReminder(result.getReminder());
				break;
			case AutoCare.EDIT_REMINDER:
				switch(result.getReminder().getRemindBy()) {
					case 0:
						presenter.updateReminder(result.getReminder());
						activity.onBackPressed();
						return;
					case 1:
						//Odometer
						break;
				}
				break;
		}
		activity.onBackPressed();
	}
	
	@Override
	public void initializeServices(String[] services) {
		// The first entry becomes the default selection, so the services array must not be empty.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_dropdown_item_1line, services);
		spinnerServices.setAdapter(arrayAdapter);
		spinnerServices.setText(services[0]);
	}
	
	@Override
	public void setUpDate() {
		// Date mode makes the field read-only to the keyboard and fills it with today's date;
		// later dates come from the picker callback.
		value.setFocusable(false);
		value.setFocusableInTouchMode(false);
		value.setClickable(false);
		value.setInputType(InputType.TYPE_CLASS_TEXT);
		tILValue.setHint("Date");
		tILRepeat.setHint("Repeat every month(s)");
		value.setText(TimeUtils.date2String(TimeUtils.getCurTimeDate()));
	}
	
	@Override
	public void setUpOdometer() {
		// Odometer mode makes the field editable as a number and empties it, so a date from date
		// mode is not left behind.
		value.setFocusable(true);
		value.setFocusableInTouchMode(true);
		value.setClickable(true);
		value.setInputType(InputType.TYPE_CLASS_NUMBER);
		value.setText(null);
		tILValue.setHint("Odometer");
		tILRepeat.setHint("Repeat every km(s)");
	}
	
	/**
	 * This is called from the presenter's constructor; presenter stays null until then.
	 */
	@Override
	public void setPresenter(ReminderCRUDContract.Presenter presenter) {
		this.presenter = presenter;
	}
	
	@OnClick(R.id.value)
	public void showDiaglogTimePicker() {
		// The visibility check stops a second show while the picker is open, and in odometer mode
		// a click does nothing.
		if(!pickerFrag.isVisible()) {
			if(rbDate.isChecked()) {
				pickerFrag.show(getActivity().getSupportFragmentManager(), "SUBLIME_PICKER");
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The fragment is registered only between onResume and onPause, so results posted while it
		// is paused are not handled here.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Main-thread delivery lets handleResult show toasts and touch views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBus(RealmEventBusResult result) {
		Timber.e(result.getMessage());
		handleResult(result);
	}
}
