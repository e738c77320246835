/*
 * Keeps the currently selected auto's id, name, image and odometer in the activity's default
 * SharedPreferences under four fixed keys. Every static getter and setter opens the default
 * preferences again, so no state is held in this class. Setters use apply, which updates the
 * in-memory values at once and writes to disk in the background, so a get right after a set sees
 * the new value. The public constructor is used only for its side effect of storing all four
 * values from an Auto. isExistedAuto treats the presence of a stored id as "an auto has been
 * chosen".
 */
package quavinia.vn.autocare.data.shared_prefrences;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.utils.StringUtils;

import timber.log.Timber;

public class AutoSharedPrefrence{
    private static final String CURRENT_AUTO_ID = "CURRENT_AUTO_ID";
    private static final String CURRENT_AUTO_IMAGE = "CURRENT_AUTO_IMAGE";
    private static final String CURRENT_AUTO_NAME = "CURRENT_AUTO_NAME";
    private static final String CURRENT_AUTO_ODOMETER = "CURRENT_AUTO_ODOMETER";

    /**
     * Private no-argument constructor, so an instance can only come from the constructor that
     * takes an Auto.
     */
    private AutoSharedPrefrence() {
        Timber.e("U can not fuck me :P");
    }


    /**
     * Checks only the id key, so an empty name or image does not change the result. Storing a null
     * id removes the key, and this then returns false.
     */
    public static boolean isExistedAuto(Activity activity) {
        return getCurrentAutoId(activity) != null;
    }

    /**
     * Writes id, name, image and odometer in four separate apply calls. The resulting object keeps
     * none of these values.
     */
    public AutoSharedPrefrence(Activity activity, Auto auto) {
        setCurrentAutoId(activity, auto.getId());
        setCurrentAutoName(activity, auto.getName());
        setCurrentAutoImage(activity, auto.getImage());
        setCurrentAutoOdometer(activity, auto.getOdometer());
    }

    /**
     * Returns null until an id has been stored.
     */
    public static String getCurrentAutoId(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(CURRENT_AUTO_ID, null);
    }

    public static void setCurrentAutoId(Activity activity, String autoId) {
        SharedPreferences mSettings  = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(CURRENT_AUTO_ID, autoId);
        editor.apply();
    }

    public static String getCurrentAutoImage(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(CURRENT_AUTO_IMAGE, null);
    }

    public static void setCurrentAutoImage(Activity activity, String autoImage) {
        SharedPreferences mSettings  = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(CURRENT_AUTO_IMAGE, autoImage);
        editor.apply();
    }

    /**
     * The raw stored name goes through StringUtils.capitializeFirstWord on every read, so the
     * stored value keeps its original case.
     */
    public static String getCurrentAutoName(Activity activity) {
        return StringUtils.capitializeFirstWord(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(CURRENT_AUTO_NAME, null));
    }

    public static void setCurrentAutoName(Activity activity, String autoName) {
        SharedPreferences mSettings  = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(CURRENT_AUTO_NAME, autoName);
        editor.apply();
    }

    /**
     * Returns 0 when no odometer has been stored yet.
     */
    public static int getCurrentAutoOdometer(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(CURRENT_AUTO_ODOMETER, 0);
    }

    public static void setCurrentAutoOdometer(Activity activity, int odometer) {
        SharedPreferences mSettings  = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(CURRENT_AUTO_ODOMETER, odometer);
        editor.apply();


    }
}
