/*
 * Tab indices 0 to 3 for the main tabs. TAB_COUNT equals the number of indices defined.
 */
package quavinia.vn.autocare.ui.base;

public class BaseConfig {

    public static final int TAB_COUNT = 4;
    public static final int TAB_FILL_UP = 0;
    public static final int TAB_SERVICES = 1;
    public static final int TAB_REMINDER = 2;
    public static final int TAB_REPORT = 3;

}
