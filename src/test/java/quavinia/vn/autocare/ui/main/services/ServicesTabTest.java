/*
 * Drives the services tab of MainActivity through adding a service, editing it and swiping it
 * away. At each step it checks the first list row and what RealmAuto.loadCurrentService returns.
 * Each save goes through the form's done menu item followed by idle(). The list field must be
 * taken from the tab's view before rowText is used.
 */
package quavinia.vn.autocare.ui.main.services;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.main.MainActivity;
import quavinia.vn.autocare.ui.main.MainTabsPagerAdapter;
import quavinia.vn.autocare.ui.services_crud.ServicesCRUDActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The services tab: adding, editing and swiping away services.
 */
public class ServicesTabTest extends AutoCareTestCase {
    private RecyclerView list;

    /**
     * Reads only from the holder at position 0, so a row must be laid out there.
     */
    private String rowText(int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    private static String field(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static void setField(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void addEditAndSwipeAService() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Passing false switches to index 1 without smooth scrolling.
        pager.setCurrentItem(1, false);
        idle();
        ServicesFragment tab = (ServicesFragment) ((MainTabsPagerAdapter) pager.getAdapter()).getRegisteredFragment(1);
        list = tab.getView().findViewById(R.id.recycler_view);

        main.findViewById(R.id.add_new).performClick();
        ServicesCRUDActivity form = launchNext(main, ServicesCRUDActivity.class);
        setField(form, R.id.services_type, "Tyres");
        setField(form, R.id.odometer, "3000");
        setField(form, R.id.total_price, "120");
        shadowOf(form).clickMenuItem(R.id.action_done);
        idle();

        assertTrue(form.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tyres", rowText(R.id.name));
        // The price typed as "120" comes back formatted as a float, 120.0.
        assertEquals("Price: $ 120.0/L", rowText(R.id.money));
        // No date is entered, so the row is expected to show today's date in the US MMM dd, yyyy
        // format.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date()), rowText(R.id.date_time));
        assertEquals("Odometer 3000 km", rowText(R.id.odometer));
        // Kept to show below that editing updates this record instead of adding a second one.
        long id = RealmAuto.loadCurrentService().get(0).getId();

        // Tapping the row opens the form filled from the stored service.
        tapRow(list, 0);
        ServicesCRUDActivity edit = launchNext(main, ServicesCRUDActivity.class);
        assertEquals("Tyres", field(edit, R.id.services_type));
        assertEquals("3000", field(edit, R.id.odometer));
        assertEquals("120.0", field(edit, R.id.total_price));
        setField(edit, R.id.total_price, "90");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        idle();

        Service stored = RealmAuto.loadCurrentService().get(0);
        // One record with the same id and the new price 90 means the edit changed the record in
        // place.
        assertEquals(1, RealmAuto.loadCurrentService().size());
        assertEquals(id, stored.getId());
        assertEquals(90f, stored.getPrice(), 0f);
        assertEquals("Price: $ 90.0/L", rowText(R.id.money));

        // The swipe deletes the record from the store, and the list's only row then shows the "No
        // services" text.
        swipeRow(list, 0);
        idle();
        assertEquals(0, RealmAuto.loadCurrentService().size());
        assertEquals("No services", rowText(R.id.tv_indentify));
    }
}
