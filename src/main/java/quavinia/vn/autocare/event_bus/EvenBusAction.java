/*
 * Fixed integer action codes, a distinct value each for removing, resetting and reminder dialogs.
 */
package quavinia.vn.autocare.event_bus;

public class EvenBusAction {
    public static final int REMOVE_AUTO = 0;
    public static final int RESET_DATA = 1;
    public static final int REMINDER_DIALOG = 100;
    public static final int REMINDER_DIALOG_ODOMTER = 99;

}
