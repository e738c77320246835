/*
 * Holds shared constants: string keys for CRUD actions and intent extras, integer codes for add,
 * edit and remove operations and for repeat modes, image request codes, a log tag and a chart
 * colour.
 */
package quavinia.vn.autocare;

/**
 * Contain static variable {@link String} , {@link int}
 */

public class AutoCare {
    public final static String REMINDER_CRUD = "REMINDER_CRUD";
    public final static String FILL_UP_CRUD = "FILL_UP_CRUD";
    public final static String SERVICES_CRUD = "SERVICES_CRUD";
    public final static String AUTO_CARE_CRUD = "AUTO_CARE_CRUD";

    public final static int REPEAT_BY_MONTHS = 0;
    public final static int REPEAT_BY_KM = 1;

    /**
     * The add, edit and remove codes for different record kinds reuse the values 0 and 1, so a
     * code only has meaning together with the record kind it was passed for.
     */
    public final static int REMOVE_REMINDER = 2;
    public final static int EDIT_REMINDER = 1;
    public final static int ADD_NEW_REMINDER = 0;

    public final static int ADD_NEW_FILL_UP = 0;
    public final static int EDIT_FILL_UP = 1;

    public final static int EDIT_SERVICES = 1;
    public final static int ADD_NEW_SERVICES = 0;

    public final static int EDIT_AUTO = 1;
    public final static int ADD_NEW_AUTO = 0;

    public final static String UNEXPECED_ERROR = "unexpected error";
    public static final String APP = "AUTO_CARE";
    public static final String CHART_BACK_GROUND = "#2D9B8A";

    public static final int REMINDER_REMOVE = 3;
    public static final int REMINDER_DONE = 4;

    public static final int CAPTURE_IMAGE_REQUEST_CODE = 6969;
    public static final int PICKER_IMAGE_REQUEST_CODE = 3535;

    public static final String SERVICES_DATA = "SERVICES_DATA";
    public static final String FILL_UP_DATA = "FILL_UP_DATA";

    public static final String REMINDER_DATA = "REMINDER_DATA";
    /**
     * REMINDER_SERVICE is the extra key under which the alarm receivers and services pass a
     * Reminder to each other.
     */
    public static final String REMINDER_SERVICE = "REMINDER_SERVICE";
    public static final String REMINDER_REQUEST_CODE = "REMINDER_REQUEST_CODE";

    public static final int SPACE_DECORATION = 1;

}
