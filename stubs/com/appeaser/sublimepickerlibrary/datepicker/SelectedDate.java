// Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary) written for AutoCare, not the real library.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * A single picked day. Start and end are the same date.
 */
public class SelectedDate {

    private final Calendar date;

    public SelectedDate(Calendar date) {
        this.date = date;
    }

    public Calendar getEndDate() {
        return date;
    }
}
