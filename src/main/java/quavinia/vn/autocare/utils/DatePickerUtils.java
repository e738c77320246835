package quavinia.vn.autocare.utils;

import android.support.v4.util.Pair;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;

/**
 * options of the date picker
 */
public class DatePickerUtils {
    /**
     * Options showing only the date picker. first tells whether a picker is active.
     */
    public static Pair<Boolean, SublimeOptions> options() {
        SublimeOptions options = new SublimeOptions();
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        return new Pair<>(options.isDatePickerActive(), options);
    }
}
