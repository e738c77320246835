package quavinia.vn.autocare.utils;

public class IdUtils {
    /**
     * generate id
     * @return id
     */
    public static long generateId() {
        // Returns the last three digits of the clock, so 0 to 999 for any time after 1970.
        long time = System.currentTimeMillis();
        return time % 1000;
    }
}
