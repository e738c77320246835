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
import static org.robolectric.Shadows.shadowOf;

public class ServicesCRUDFormTest extends AutoCareTestCase {

    @Test
    public void emptyOrZeroPriceAndOdometerAreRefusedWithTheirErrors() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicesCRUDActivity.class);
        intent.putExtra("SERVICES_CRUD", new Action(0));
        ServicesCRUDActivity form = launch(ServicesCRUDActivity.class, intent);
        TextView price = form.findViewById(R.id.total_price);
        TextView odometer = form.findViewById(R.id.odometer);

        String[][] cases = {{"", "0"}, {"0", ""}};
        for (String[] c : cases) {
            price.setText(c[0]);
            odometer.setText(c[1]);
            shadowOf(form).clickMenuItem(R.id.action_done);
            idle();

            assertEquals(0, RealmAuto.loadCurrentService().size());
            assertFalse(form.isFinishing());
            assertEquals(c[0].isEmpty() ? "This field is required" : "The value must be larger than zero", price.getError().toString());
            assertEquals(c[1].isEmpty() ? "This field is required" : "The value must be larger than zero", odometer.getError().toString());
        }
    }
}
