/*
 * Shows a form for a fill-up's date, odometer, total price and liters, in add or edit mode chosen
 * by the Action argument. onCreate reads the arguments that newInstance stored. onCreateView binds
 * the views, sets up the toolbar and date picker, then fills the fields from the FillUp or with
 * today's date. The done menu item validates the input, builds a FillUp and passes it to the
 * presenter's save or update. Results come back through EventBus, which is registered only between
 * onResume and onPause, and a successful one closes the screen.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.common.UISupport;
import quavinia.vn.autocare.utils.DatePickerUtils;
import quavinia.vn.autocare.utils.IdUtils;
import quavinia.vn.autocare.utils.TimeUtils;
import quavinia.vn.autocare.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FillUpCRUDFragment extends BaseFragment implements FillUpCRUDContract.View {
    private FillUpCRUDContract.Presenter presenter;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.odometer)
    EditText odometer;
    @BindView(R.id.total_price)
    EditText total_price;
    @BindView(R.id.lilters)
    EditText lilters;
    private View root;
    private Action action;
    private FillUp fillUp;
    private String title;
    private SublimePickerFragment pickerFrag;
    private Activity activity;


    public FillUpCRUDFragment() {
    }

    /**
     * Both values go into the argument bundle rather than fields, so they survive the system
     * re-creating the fragment. fillUp may be null for a new entry.
     */
    public static FillUpCRUDFragment newInstance(Action action, FillUp fillUp) {
        FillUpCRUDFragment fragment = new FillUpCRUDFragment();
        Bundle args = new Bundle();
        args.putParcelable(AutoCare.FILL_UP_CRUD, action);
        args.putParcelable(AutoCare.FILL_UP_DATA, fillUp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getArguments().getParcelable(AutoCare.FILL_UP_CRUD);
        fillUp = getArguments().getParcelable(AutoCare.FILL_UP_DATA);
        // The title picked here is read later by showUI for the toolbar, so it must be set before
        // onCreateView runs.
        switch (action.getValue()) {
            case AutoCare.ADD_NEW_FILL_UP:
                title = "Add new fill up";
                break;
            case AutoCare.EDIT_FILL_UP:
                title = "Edit";
                break;
        }

        // Without this call the fragment's onCreateOptionsMenu is not invoked and the done item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_auto_crud, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item is reported as handled whether or not validation passes. Other items are
        // left to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_done:
                if (validateInput()) {
                    switch (action.getValue()) {
                        case AutoCare.ADD_NEW_FILL_UP:
                            // A new entry belongs to the current auto stored in shared preferences
                            // and gets a fresh id. The parse calls rely on validateInput having
                            // rejected empty and unreadable fields just before.
                            presenter.save(new FillUp(AutoSharedPrefrence.getCurrentAutoId(activity), IdUtils.generateId(),
                                    date.getText().toString(), Integer.parseInt(odometer.getText().toString()),
                                    Float.parseFloat(total_price.getText().toString()),
                                    Float.parseFloat(lilters.getText().toString()), true));
                            break;
                        case AutoCare.EDIT_FILL_UP:
                            // Editing keeps the auto id and entry id of the FillUp passed in, so
                            // the result has the same identity and only the four form values
                            // change.
                            presenter.update(new FillUp(fillUp.getAutoId(), fillUp.getId(),
                                    date.getText().toString(), Integer.parseInt(odometer.getText().toString()),
                                    Float.parseFloat(total_price.getText().toString()),
                                    Float.parseFloat(lilters.getText().toString()), true));
                            break;
                    }
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_fill_up_crud, container, false);
        // Binding must come before showUI and initializeData, because both use the bound fields.
        ButterKnife.bind(this, root);

        showUI();
        initializeData(fillUp);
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
        // The activity is cached here and later used by the done handler to look up the current
        // auto id and by handleResult. It is set only once the view is created.
        activity = getActivity();
        UISupport.initilizeToolbar(toolbar, activity, title, R.drawable.ic_back, R.color.white);
        pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(callback);
        // DatePickerUtils.options returns a validity flag together with the options. When the flag
        // is false the picker gets no arguments and only a toast is shown.
        Pair<Boolean, SublimeOptions> optionsPair = DatePickerUtils.options();

        if (!optionsPair.first) { // If options are not valid
            Toast.makeText(getActivity(), "No pickers activated",
                    Toast.LENGTH_SHORT).show();
        } else {

            // Valid options
            Bundle bundle = new Bundle();
            bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
            pickerFrag.setArguments(bundle);
            pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        }

    }

    @Override
    public void initializeData(FillUp fillUp) {
        // When editing, the saved values are copied into the fields, turning numbers into text by
        // concatenation: odometer 12500 shows "12500" and price 3.5f shows "3.5". For a new entry
        // only the date is preset and the numeric fields stay empty.
        if (fillUp != null) {
            date.setText(fillUp.getDateTime());
            odometer.setText("" + fillUp.getOdometer());
            total_price.setText("" + fillUp.getPrice());
            lilters.setText("" + fillUp.getLilter());
        } else {
            date.setText(TimeUtils.date2String(TimeUtils.getCurTimeDate()));
        }
    }

    /**
     * Checks liters, then price, then odometer. A later failure overwrites focusView, so focus
     * lands on the last failing field in that order. Only exactly zero counts as too small here,
     * and text that can't be read as a number is refused too.
     */
    @Override
    public boolean validateInput() {
        // Reset errors.
        odometer.setError(null);
        total_price.setError(null);
        lilters.setError(null);

        String sOdometer = odometer.getText().toString();
        String sTotalPrice = total_price.getText().toString();
        String sLiters = lilters.getText().toString();


        boolean cancel = false;
        View focusView = null;


        if (TextUtils.isEmpty(sLiters)) {
            lilters.setError(getString(R.string.empty_input));
            focusView = lilters;
            cancel = true;
        } else {
            try {
                float liter = Float.parseFloat(sLiters);
                if (liter == 0) {
                    lilters.setError(getString(R.string.larger_than_sero));
                    focusView = lilters;
                    cancel = true;
                }
            } catch (NumberFormatException e) {
                lilters.setError(getString(R.string.invalid_number));
                focusView = lilters;
                cancel = true;
            }
        }

        if (TextUtils.isEmpty(sTotalPrice)) {
            total_price.setError(getString(R.string.empty_input));
            focusView = total_price;
            cancel = true;
        } else {
            try {
                float totalPrice = Float.parseFloat(sTotalPrice);
                if (totalPrice == 0) {
                    total_price.setError(getString(R.string.larger_than_sero));
                    focusView = total_price;
                    cancel = true;
                }
            } catch (NumberFormatException e) {
                total_price.setError(getString(R.string.invalid_number));
                focusView = total_price;
                cancel = true;
            }
        }

        if (TextUtils.isEmpty(sOdometer)) {
            odometer.setError(getString(R.string.empty_input));
            focusView = odometer;
            cancel = true;
        } else {
            try {
                // Integer.parseInt refuses decimals such as "1200.5" and values beyond int range,
                // so both reach the invalid-number branch.
                int odometer = Integer.parseInt(sOdometer);
                if (odometer == 0) {
                    this.odometer.setError(getString(R.string.larger_than_sero));
                    focusView = this.odometer;
                    cancel = true;
                }
            } catch (NumberFormatException e) {
                this.odometer.setError(getString(R.string.invalid_number));
                focusView = this.odometer;
                cancel = true;
            }
        }
        // Example: liters "0" and an empty odometer both get marked, and focus goes to odometer
        // because it is checked last. The caller then gets false, so nothing is sent to the
        // presenter.
        if (cancel) {

            focusView.requestFocus();
        }
        return !cancel;
    }

    @Override
    public void handleResult(RealmEventBusResult result) {
        // The message is shown whatever the outcome. Only a success calls the activity's
        // onBackPressed, which FillUpCRUDActivity turns into finish.
        ToastUtils.showLong(activity, result.getMessage());
        if (result.isSuccess()) {
            activity.onBackPressed();
        }
    }


    @Override
    public void setPresenter(FillUpCRUDContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.date)
    public void showDiaglogTimePicker() {
        // Stops the same picker fragment from being shown twice when the field is tapped again
        // while the dialog is open.
        if (!pickerFrag.isVisible()) {
            pickerFrag.show(getActivity().getSupportFragmentManager(), "SUBLIME_PICKER");
        }
    }

    /**
     * Handed to the picker in showUI. Cancelling leaves the date field as it was.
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
            // Only the end date of the selection is written back, formatted by
            // TimeUtils.date2String. The hour, minute and recurrence values are not used.
            date.setText(TimeUtils.date2String(selectedDate.getEndDate().getTime()));
        }
    };
    //EventBus
    @Override
    public void onPause() {
        super.onPause();
        // Matches the register in onResume. Results posted while the screen is not in the
        // foreground are not received by this fragment.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers the result on the UI thread, which handleResult needs because it
     * shows a toast and may close the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RealmEventBusResult result) {
        Timber.e(result.getMessage());
        handleResult(result);
    }
}
