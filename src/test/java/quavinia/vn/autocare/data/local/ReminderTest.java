/*
 * Checks the display strings of a date reminder and an odometer reminder, and that a reminder
 * comes back from a Parcel with its fields intact.
 */
package quavinia.vn.autocare.data.local;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What a reminder shows in the list and the done dialog, and the parcel its alarm intents carry.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void describesDateAndOdometerReminders() {
        // Type 0 is a date reminder: getWhen gives the date text, and getRepeat counts months.
        Reminder byDate = new Reminder("a1", 5, "Oil change", 0, "Mar 05, 2026", 3, true, 4242);
        assertEquals("repeat every 3 month(s)", byDate.getRepeat());
        assertEquals("Mar 05, 2026", byDate.getWhen());
        assertEquals("Add completed event Oil change - Mar 05, 2026 to services ?", byDate.getDialogMessageDone());

        // Type 1 counts kilometres: 15000 is the target reading and 5000 the repeat step.
        Reminder byKm = new Reminder("a1", 6, "Tyres", 1, 15000, 5000, true, 4343);
        assertEquals("repeat every 5000 km(s)", byKm.getRepeat());
        assertEquals("15000 km(s)", byKm.getWhen());
        assertEquals("Add completed event Tyres - 15000 km(s) to services ?", byKm.getDialogMessageDone());
    }

    @Test
    public void survivesAParcelRoundTrip() {
        Reminder reminder = new Reminder("a1", 5, "Oil change", 0, "Mar 05, 2026", 3, true, 4242);
        // Set before writing, so the copy proves that the reminded flag travels in the parcel.
        reminder.setReminded(true);
        Parcel parcel = Parcel.obtain();
        reminder.writeToParcel(parcel, 0);
        // Rewinds the parcel; otherwise reading would start where writing ended.
        parcel.setDataPosition(0);

        Reminder copy = Reminder.CREATOR.createFromParcel(parcel);

        assertEquals(4242, copy.getRequestCode());
        assertTrue(copy.isReminded());
        assertTrue(copy.isChoosed());
        assertEquals("a1", copy.getAutoId());
        assertEquals(5, copy.getId());
        assertEquals("Mar 05, 2026", copy.getDateTime());
        assertEquals(3, copy.getMonth());
        parcel.recycle();
    }
}
