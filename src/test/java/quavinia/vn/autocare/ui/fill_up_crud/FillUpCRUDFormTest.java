/*
 * Tests the fill-up form in three ways. Each of the odometer, total-price and litres fields must
 * refuse empty, zero and unreadable text with its own error while the other two are valid. A
 * recreated form must store one fill-up. The date picker must write the picked day into the date
 * field. Each test opens the form as if for a new fill-up, sets text, taps the done menu item and
 * idles before it checks the views and the stored fill-ups.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.realm.RealmAuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fill-up form's rules: which input it refuses, and the date picker writing into the date field.
 */
public class FillUpCRUDFormTest extends AutoCareTestCase {
    /**
     * The three fields that are checked for input. Each one takes a turn as the refused field in
     * the validation test.
     */
    private static final int[] FIELDS = {R.id.odometer, R.id.total_price, R.id.lilters};

    /**
     * Stores a current auto first, so the form has an auto to add a fill-up to.
     */
    private FillUpCRUDActivity openNewForm() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillUpCRUDActivity.class);
        // Action(0) under this key is what the main screen's add button sends, as
        // MainScreenTest.assertAddOpens checks, so the form opens for a new fill-up.
        intent.putExtra("FILL_UP_CRUD", new Action(0));
        return launch(FillUpCRUDActivity.class, intent);
    }

    @Test
    public void emptyZeroOrUnreadableFieldIsRefusedWithItsError() {
        FillUpCRUDActivity form = openNewForm();
        // {odometer text, price or litres text, error}: the odometer takes whole numbers, the others decimals.
        String[][] cases = {{"", "", "This field is required"}, {"0", "0", "The value must be larger than zero"},
                {"99999999999", ".", "Please enter a valid number"}};
        // Runs three cases for each of the three fields, nine submits in all, on the same form.
        for (int refused : FIELDS) {
            for (String[] c : cases) {
                // The field under test gets the case's odometer text or its decimal text, and the
                // other two get "12". For example, with total_price refused and the zero case, the
                // fields are odometer "12", total "0" and litres "12".
                for (int id : FIELDS) {
                    ((TextView) form.findViewById(id)).setText(id != refused ? "12" : id == R.id.odometer ? c[0] : c[1]);
                }
                shadowOf(form).clickMenuItem(R.id.action_done);
                idle();

                // A refused submit must store nothing and must leave the form open, so the user
                // can correct the input.
                assertEquals(0, RealmAuto.loadCurrentFillUp().size());
                assertFalse(form.isFinishing());
                for (int id : FIELDS) {
                    CharSequence error = ((TextView) form.findViewById(id)).getError();
                    // Only the refused field may show an error, and it must be the case's exact
                    // message. Every other field must show none.
                    assertEquals(id == refused ? c[2] : null, error == null ? null : error.toString());
                }
            }
        }
    }

    @Test
    public void recreatedFormSavesTheFillUpOnce() {
        // The form is recreated before any input, so the check runs against the rebuilt activity.
        FillUpCRUDActivity form = recreate(openNewForm());
        for (int id : FIELDS) {
            ((TextView) form.findViewById(id)).setText("12");
        }
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();

        // After recreation, exactly one fragment must be attached, and the single save below must
        // store one fill-up.
        assertEquals(1, form.getSupportFragmentManager().getFragments().size());
        assertEquals(1, RealmAuto.loadCurrentFillUp().size());
        assertTrue(form.isFinishing());
    }

    @Test
    public void pickedDateIsWrittenIntoTheDateField() {
        FillUpCRUDActivity form = openNewForm();
        form.findViewById(R.id.date).performClick();
        idle();
        // The date field's click shows the picker as a DialogFragment under this tag.
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER");

        // Calendar.MARCH is the zero-based month 2, so the picked day is 5 March 2025.
        find(picker.getView(), DatePicker.class).updateDate(2025, Calendar.MARCH, 5);
        // android.R.id.button1 is the platform id of a dialog's positive button, which confirms
        // the pick.
        picker.getView().findViewById(android.R.id.button1).performClick();
        idle();

        // The field shows the "MMM dd, yyyy" shape, with the day padded to "05".
        assertEquals("Mar 05, 2025", ((TextView) form.findViewById(R.id.date)).getText().toString());
        // Confirming must dismiss the picker, so no fragment is left under its tag.
        assertNull(form.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER"));
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the type. It
     * returns the view itself if it matches, otherwise the first match among its children from
     * left to right, or null if the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
