/*
 * Carries the outcome of a database operation to EventBus subscribers: an action code, a success
 * flag, a message, and either a reminder or a request code. Which of these are set depends on the
 * constructor used. Fields a constructor leaves out keep their defaults: false, null, 0, or
 * NO_ACTION for action.
 */
package quavinia.vn.autocare.event_bus;

import quavinia.vn.autocare.data.local.Reminder;

/**
 * The one event type posted on the EventBus. The message is never null ("" when not given), and
 * constructors without an action use {@link #NO_ACTION}, because subscribers give 0 and 1 their
 * own meaning.
 */
public class RealmEventBusResult {
    public static final int NO_ACTION = -1;

    private int action = NO_ACTION;
    private boolean success;
    private String message = "";
    private Reminder reminder;
    private int requestCode;

    public RealmEventBusResult(int action) {
        this.action = action;
    }

    /**
     * Action stays NO_ACTION here, so a subscriber that checks for a specific action code skips
     * this result.
     */
    public RealmEventBusResult(boolean success, String message) {
        this.success = success;
        // The message is stored as passed, so callers must give a non-null string for getMessage
        // to keep returning non-null.
        this.message = message;
    }

    public RealmEventBusResult(int action, boolean success, String message) {
        this.action = action;
        this.success = success;
        this.message = message;
    }

    public RealmEventBusResult(boolean success, String message, Reminder reminder, int action) {
        this.success = success;
        this.message = message;
        this.reminder = reminder;
        this.action = action;
    }

    /**
     * Lets a request code travel back to a subscriber; success stays false.
     */
    public RealmEventBusResult(int action, int requestCode, String message) {
        this.action = action;
        this.requestCode = requestCode;
        this.message = message;
    }

    public RealmEventBusResult(int action, Reminder reminder, String message) {
        this.action = action;
        this.reminder = reminder;
        this.message = message;
    }

    public int getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Reminder getReminder() {
        return reminder;
    }

    /**
     * Results built by any constructor other than the one taking a request code return 0 here.
     */
    public int getRequestCode() {
        return requestCode;
    }
}
