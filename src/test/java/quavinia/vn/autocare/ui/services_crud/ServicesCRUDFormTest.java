/*
 * Checks the service form opened directly for the current auto "a1". Invalid price and odometer
 * input must leave the form open, put an error on each field and save nothing. A form recreated
 * before use must still save exactly one service. error gives the message expected for each input.
 */
package quavinia.vn.autocare.ui.services_crud;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.realm.RealmAuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesCRUDFormTest extends AutoCareTestCase {

    @Test
    public void emptyZeroOrUnreadablePriceAndOdometerAreRefusedWithTheirErrors() {
        ServicesCRUDActivity form = openNewForm();
        TextView price = form.findViewById(R.id.total_price);
        TextView odometer = form.findViewById(R.id.odometer);

        // Each pair fills price, then odometer, so both fields are checked in every round.
        // 99999999999 is above Integer.MAX_VALUE (2147483647) and, like ".", expects the
        // invalid-number message.
        String[][] cases = {{"", "0"}, {"0", ""}, {".", "99999999999"}};
        for (String[] c : cases) {
            price.setText(c[0]);
            odometer.setText(c[1]);
            shadowOf(form).clickMenuItem(R.id.action_done);
            idle();

            assertEquals(0, RealmAuto.loadCurrentService().size());
            assertFalse(form.isFinishing());
            assertEquals(error(c[0]), price.getError().toString());
            assertEquals(error(c[1]), odometer.getError().toString());
        }
    }

    @Test
    public void recreatedFormSavesTheServiceOnce() {
        ServicesCRUDActivity form = recreate(openNewForm());
        ((TextView) form.findViewById(R.id.total_price)).setText("30");
        ((TextView) form.findViewById(R.id.odometer)).setText("12100");
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();

        // Recreation must not leave a second fragment in the manager.
        assertEquals(1, form.getSupportFragmentManager().getFragments().size());
        assertEquals(1, RealmAuto.loadCurrentService().size());
        assertTrue(form.isFinishing());
    }

    private ServicesCRUDActivity openNewForm() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicesCRUDActivity.class);
        intent.putExtra("SERVICES_CRUD", new Action(0));
        return launch(ServicesCRUDActivity.class, intent);
    }

    private static String error(String text) {
        // Empty text means required, and exactly "0" means larger than zero. Anything else, such
        // as "0.0", gets the invalid-number message in this helper.
        return text.isEmpty() ? "This field is required" : text.equals("0") ? "The value must be larger than zero" : "Please enter a valid number";
    }
}
