/*
 * Shows short or long toasts over an Activity, each taking either ready message text or an int
 * string resource id.
 */
package quavinia.vn.autocare.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * create toast
 */
public class ToastUtils {
    public static void showShort(Activity context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is taken as a string resource id, not as a number to print.
     */
    public static void showShort(Activity context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Activity context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Activity context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
