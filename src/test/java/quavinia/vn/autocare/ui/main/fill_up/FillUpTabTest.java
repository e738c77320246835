/*
 * Tests the fill-ups tab of the main screen. It adds a fill-up through the form, edits it in place
 * and swipes it away, checking each row's text against the stored data. It also checks how
 * fill-ups set and clear the reminded flag on odometer reminders. A reminder is marked only when
 * the current auto's highest reading is strictly past its odometer value, and the flag is worked
 * out again when that reading drops. openTab must run before the helpers that use main or list.
 */
package quavinia.vn.autocare.ui.main.fill_up;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.fill_up_crud.FillUpCRUDActivity;
import quavinia.vn.autocare.ui.main.MainActivity;
import quavinia.vn.autocare.ui.main.MainTabsPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fill-ups tab: adding, editing and swiping away fill-ups, and the odometer reminders they mark.
 */
public class FillUpTabTest extends AutoCareTestCase {
    /**
     * Both fields are set by openTab and read by rowText and addFillUp.
     */
    private MainActivity main;
    private RecyclerView list;

    private void openTab() {
        main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 0 of the pager is the fill-ups tab.
        FillUpFragment tab = (FillUpFragment) ((MainTabsPagerAdapter) pager.getAdapter()).getRegisteredFragment(0);
        list = tab.getView().findViewById(R.id.recycler_view);
    }

    private String rowText(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String field(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static void setField(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Opens the add form from the main screen, fills all three fields and submits. It returns the
     * form so the caller can check that it finished.
     */
    private FillUpCRUDActivity addFillUp(String odometer, String total, String litres) {
        main.findViewById(R.id.add_new).performClick();
        FillUpCRUDActivity form = launchNext(main, FillUpCRUDActivity.class);
        setField(form, R.id.odometer, odometer);
        setField(form, R.id.total_price, total);
        setField(form, R.id.lilters, litres);
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();
        return form;
    }

    @Test
    public void addEditAndSwipeAFillUp() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        openTab();
        // Same pattern as the form's date field, so a form left with an empty date must show
        // today.
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date());

        FillUpCRUDActivity form = addFillUp("12500", "50", "3");

        assertEquals(today, field(form, R.id.date));
        assertTrue(form.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("12500 km", rowText(0, R.id.odometer));
        // The total is shown as a decimal, so 50 appears as "50.0".
        assertEquals("$ 50.0", rowText(0, R.id.money));
        assertEquals(today, rowText(0, R.id.date_time));
        // The price per litre is total over litres: 50 / 3 = 16.666…, shown with two decimals as
        // 16.67.
        assertEquals("Price: $ 16.67/L", rowText(0, R.id.price_per_lilter));
        long id = RealmAuto.loadCurrentFillUp().get(0).getId();

        tapRow(list, 0);
        FillUpCRUDActivity edit = launchNext(main, FillUpCRUDActivity.class);
        assertEquals(today, field(edit, R.id.date));
        assertEquals("12500", field(edit, R.id.odometer));
        // The edit form shows the stored decimals as "50.0" and "3.0".
        assertEquals("50.0", field(edit, R.id.total_price));
        assertEquals("3.0", field(edit, R.id.lilters));
        setField(edit, R.id.odometer, "12600");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        idle();

        assertEquals(1, RealmAuto.loadCurrentFillUp().size());
        // The edit keeps the same id and the count stays 1, so the record is updated in place and
        // not added.
        assertEquals(id, RealmAuto.loadCurrentFillUp().get(0).getId());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("12600 km", rowText(0, R.id.odometer));

        swipeRow(list, 0);
        idle();
        assertEquals(0, RealmAuto.loadCurrentFillUp().size());
        // With no fill-ups left, row 0 is a placeholder row.
        assertEquals("No services", rowText(0, R.id.tv_indentify));
    }

    @Test
    public void fillUpChangesMarkTheOdometerRemindersTheHighestReadingHasPassed() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        // Reminder 1001 is at 15000 km; 1002 is at 15500 and 1003 at 16000. 1003 starts out
        // marked, and 1004 belongs to another auto.
        Reminder tyres = new Reminder("a1", 1001, "Tyres", 1, 15000, 5000, true, 1);
        Reminder atReading = new Reminder("a1", 1002, "Oil change", 1, 15500, 5000, true, 2);
        Reminder later = new Reminder("a1", 1003, "Brakes", 1, 16000, 5000, true, 3);
        later.setReminded(true);
        Reminder otherAuto = new Reminder("a2", 1004, "Battery", 1, 10, 5000, false, 4);
        store(new FillUp("a1", 1005, "Apr 01, 2000", 13000, 60, 40, true), tyres, atReading, later, otherAuto);
        openTab();

        // The highest reading is now 14000, below every a1 reminder. 1003 loses its preset mark,
        // and 1004 is untouched because it belongs to a2, even though it is at 10 km.
        addFillUp("14000", "30", "20");
        assertFalse(reminded(1001));
        assertFalse(reminded(1003));
        assertFalse(reminded(1004));

        // At 15500, 1001 (15000) is passed and marked. 1002, at exactly 15500, is not marked, so
        // reaching a reading does not count as passing it.
        addFillUp("15500", "30", "20");
        assertTrue(reminded(1001));
        assertFalse(reminded(1002));

        int position = 0;
        while (RealmAuto.loadCurrentFillUp().get(position).getOdometer() != 15500) position++;
        swipeRow(list, position);
        idle();
        // The stored 13000 and the added 14000 remain, so the highest reading falls to 14000 and
        // 1001 is cleared again.
        assertEquals(2, RealmAuto.loadCurrentFillUp().size());
        assertFalse(reminded(1001));
    }

    private static boolean reminded(long id) {
        // Reads the flag from the default Realm on each call, so it sees what the last change
        // stored.
        return Realm.getDefaultInstance().where(Reminder.class).equalTo("id", id).findFirst().isReminded();
    }
}
