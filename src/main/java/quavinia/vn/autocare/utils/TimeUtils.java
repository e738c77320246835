package quavinia.vn.autocare.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are stored as text like "Mar 05, 2026". The report groups records by the first three
 * characters, so the English month must come first.
 */
public class TimeUtils {
    private static final String DATE_FORMAT = "MMM dd, yyyy";

    public static String date2String(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Inverse of date2String. Text in another format gives null.
     */
    public static Date string2Date(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date getCurTimeDate() {
        return new Date();
    }
}
