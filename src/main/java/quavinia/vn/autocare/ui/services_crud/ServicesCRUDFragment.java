/*
 * Shows the form for adding or editing a service record: a service type from a string-array
 * dropdown, a date from a SublimePicker dialog, and odometer and price as text. onCreate reads the
 * action and optional Service from the arguments and picks the toolbar title. onCreateView binds
 * the views, sets up the toolbar, dropdown and picker, then fills the fields. The Done item
 * validates the input, builds a Service and hands it to the presenter's save or update. The
 * outcome arrives as a RealmEventBusResult, which is received only between onResume and onPause; a
 * success closes the screen.
 */
package quavinia.vn.autocare.ui.services_crud;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.common.UISupport;
import quavinia.vn.autocare.ui.fill_up_crud.SublimePickerFragment;
import quavinia.vn.autocare.utils.DatePickerUtils;
import quavinia.vn.autocare.utils.IdUtils;
import quavinia.vn.autocare.utils.TimeUtils;
import quavinia.vn.autocare.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ServicesCRUDFragment extends BaseFragment implements ServicesCRUDContract.View {
    @BindView(R.id.services_type)
    MaterialBetterSpinner spinnerServices;
    @BindView(R.id.odometer)
    EditText odometer;
    @BindView(R.id.total_price)
    EditText total_price;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    private View root;
    private ServicesCRUDContract.Presenter presenter;
    private Action action;
    private String title;
    private Activity activity;
    /**
     * The record being edited, or null when adding; read from the arguments in onCreate.
     */
    private Service service;
    /**
     * Created once per view in showUI and reused by each tap on the date field.
     */
    private SublimePickerFragment pickerFrag;



    /**
     * Both values go into the arguments Bundle so they survive re-creation; service may be null,
     * which initializeData handles by starting an empty form.
     */
    public static ServicesCRUDFragment newInstance(Action action, Service service) {

        ServicesCRUDFragment servicesCRUDFragment = new ServicesCRUDFragment();
        Bundle args = new Bundle();
        args.putParcelable(AutoCare.SERVICES_CRUD, action);
        args.putParcelable(AutoCare.SERVICES_DATA, service);
        servicesCRUDFragment.setArguments(args);
        return servicesCRUDFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        action = getArguments().getParcelable(AutoCare.SERVICES_CRUD);
        service = getArguments().getParcelable(AutoCare.SERVICES_DATA);
        // action must be non-null here; an unknown value leaves title null, and null is what the
        // toolbar then receives.
        switch (action.getValue()) {
            case AutoCare.ADD_NEW_SERVICES:
                title = "Add new service";
                break;
            case AutoCare.EDIT_SERVICES:
                title = "Edit";
                break;
            default:
                break;
        }
        // Without this call the menu holding the Done item is never inflated for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_auto_crud, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // validateInput has already run the same parseInt and parseFloat calls, so the
                // ones below cannot throw; for example, odometer "12a" stops here with an error on
                // that field.
                if (validateInput()) {
                    switch (action.getValue()) {
                        case AutoCare.ADD_NEW_SERVICES:
                            // A new record takes the current auto id from shared preferences and a
                            // freshly generated id.
                            presenter.save(new Service(
                                    AutoSharedPrefrence.getCurrentAutoId(activity),
                                    IdUtils.generateId(),
                                    spinnerServices.getText().toString(),
                                    date.getText().toString(),
                                    Integer.parseInt(odometer.getText().toString()),
                                    Float.parseFloat(total_price.getText().toString()),
                                    true));
                            break;
                        case AutoCare.EDIT_SERVICES:
                            // Editing reuses the loaded record's auto id and id, so service must
                            // be non-null in this branch.
                            presenter.update(new Service(
                                    service.getAutoId(),
                                    service.getId(),
                                    spinnerServices.getText().toString(),
                                    date.getText().toString(),
                                    Integer.parseInt(odometer.getText().toString()),
                                    Float.parseFloat(total_price.getText().toString()),
                                    true));
                            break;
                        default:
                            break;

                    }
                }

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Done is consumed even when validation fails, so the event goes no further.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_services_crud, container, false);
        ButterKnife.bind(this, root);
        showUI();
        // Runs after showUI, so an edited record's name replaces the first entry that the dropdown
        // was preset to.
        initializeData(service);
        return root;
    }

    @Override
    public void showUI() {
        UISupport.initilizeToolbar(toolbar, activity, title, R.drawable.ic_back, R.color.white);
        initializeServices(getResources().getStringArray(R.array.services));

        pickerFrag = new SublimePickerFragment();
        // The callback field is set when the fragment is constructed, before this runs, so it is
        // not null here.
        pickerFrag.setCallback(callback);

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
    public void initializeData(Service service) {
        if (service != null) {
            date.setText(service.getDateTime());
            spinnerServices.setText(service.getName());
            // Numbers become text by concatenation with an empty string; for example, a price of
            // 12.5f shows as "12.5".
            odometer.setText("" + service.getOdometer());
            total_price.setText("" + service.getPrice());
        }else{
            // A new record defaults to the current date, in the same date2String format that the
            // picker callback writes.
            date.setText(TimeUtils.date2String(TimeUtils.getCurTimeDate()));
        }
    }

    @Override
    public boolean validateInput() {
        // Both fields are checked every time so each can show its own error; focusView ends on the
        // last failing field, which is the odometer when both fail.
        boolean cancel = false;
        View focusView = null;

        // Reset errors.
        odometer.setError(null);
        total_price.setError(null);

        String stringOdometer = odometer.getText().toString();
        String stringPrice = total_price.getText().toString();

        // Price must be present, a number and non-zero.
        if (TextUtils.isEmpty(stringPrice)) {
            total_price.setError(getString(R.string.empty_input));
            focusView = total_price;
            cancel = true;
        } else {
            try {
                // Exactly zero is rejected; for example, "0.00" parses to 0 and fails.
                if (Float.parseFloat(stringPrice) == 0) {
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
        if (TextUtils.isEmpty(stringOdometer)) {
            odometer.setError(getString(R.string.empty_input));
            focusView = odometer;
            cancel = true;
        } else {
            // Odometer must be a whole number and non-zero.
            try {
                // parseInt also rejects decimals and values beyond the int range, so "12.5" or
                // "3000000000" land in the catch below.
                int odometerValue = Integer.parseInt(stringOdometer);
                if (odometerValue == 0) {
                    odometer.setError(getString(R.string.larger_than_sero));
                    focusView = odometer;
                    cancel = true;
                }
            } catch (NumberFormatException e) {
                odometer.setError(getString(R.string.invalid_number));
                focusView = odometer;
                cancel = true;
            }
        }
        if (cancel) {
            // There was an error; focus the field with an error.
            focusView.requestFocus();
        }
        return !cancel;
    }

    @Override
    public void handleResult(RealmEventBusResult result) {
        ToastUtils.showLong(activity, result.getMessage());
        // Only a success leaves the screen, through the host activity's back handling; on failure
        // the toast shows and the form stays open for correction.
        if (result.isSuccess()) {
            activity.onBackPressed();
        }
    }

    @Override
    public void initializeServices(String[] data) {
        ArrayAdapter<String> seviceAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, data);
        spinnerServices.setAdapter(seviceAdapter);
        // data must hold at least one entry, or this throws; the first entry is preselected so a
        // new record starts with a service type.
        spinnerServices.setText(data[0]);
    }

    @Override
    public void setPresenter(ServicesCRUDContract.Presenter presenter) {
        this.presenter = presenter;

    }
    @OnClick(R.id.date)
    public void showDiaglogTimePicker (){
        // Stops a second dialog from stacking when the field is tapped while the picker is already
        // open.
        if (pickerFrag.isVisible()) { // If the picker is visible, the method does nothing.
            return;
        }
        pickerFrag.show(getActivity().getSupportFragmentManager(), "SUBLIME_PICKER");
    }
    SublimePickerFragment.Callback callback = new SublimePickerFragment.Callback() {

        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            // Only the date is kept: the end date of the selection is written, while hourOfDay,
            // minute and the recurrence are ignored.
            date.setText(TimeUtils.date2String(selectedDate.getEndDate().getTime()));
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so results are not delivered while paused and
        // the fragment is never registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
    /**
     * MAIN delivers on the UI thread, which handleResult needs in order to show the toast and
     * close the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RealmEventBusResult result) {
        Timber.e(result.getMessage());
        handleResult(result);
    }
}
