package quavinia.vn.autocare.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {
    /**
     * Rounds half up to the given decimal places, e.g. 1.255f with 2 gives 1.26. NaN and Infinity
     * throw NumberFormatException.
     */
    public static float round(float value, int places) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * New request code for a reminder's PendingIntent, taken from the clock and kept positive.
     */
    public static int getRequestCode() {
        return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    }
}
