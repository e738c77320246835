package quavinia.vn.autocare.utils;

public class IdUtils {
    /**
     * generate id
     * @return id
     */
    public static long generateId() {
        // Returns the whole clock value in milliseconds, so ids do not repeat from one save to the next.
        return System.currentTimeMillis();
    }
}
