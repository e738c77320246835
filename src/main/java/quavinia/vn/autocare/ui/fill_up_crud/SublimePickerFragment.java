/*
 * Wraps a SublimePicker in a dialog fragment. setCallback must be called before the user can pick
 * or cancel, because both listener methods call the callback directly. The picker is built fresh
 * in onCreateView, so its options are read from the arguments each time the view is created. Each
 * path reports to the host first and then closes the dialog.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

/**
 * Dialog holding a SublimePicker configured by the "SUBLIME_OPTIONS" argument. The chosen date, or
 * the cancel, is passed to the callback and the dialog closes.
 */
public class SublimePickerFragment extends DialogFragment {
    /**
     * Held only in this instance, not in the arguments, so a fragment recreated by the system
     * starts with null until setCallback runs again.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SublimePicker picker = new SublimePicker(getActivity());
        // Stays null when the fragment was created without arguments.
        SublimeOptions options = null;
        if (getArguments() != null) {
            options = getArguments().getParcelable("SUBLIME_OPTIONS");
        }
        picker.initializePicker(options, new SublimeListenerAdapter() {
            @Override
            public void onCancelled() {
                // The host is told before dismiss runs, so it receives the result while the dialog
                // is still attached.
                callback.onCancelled();
                dismiss();
            }

            @Override
            public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker,
                                                SelectedDate selectedDate,
                                                int hourOfDay, int minute,
                                                SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                String recurrenceRule) {
                // The picker instance itself is not passed on; the host receives only the chosen
                // date, time and recurrence values.
                callback.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute, recurrenceOption, recurrenceRule);
                dismiss();
            }
        });
        return picker;
    }

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                     int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }
}
