// Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary) written for AutoCare, not the real library.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Holds the recurrence choice type. Only "does not repeat" exists here.
 */
public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
