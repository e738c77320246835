package quavinia.vn.autocare.ui.main.fill_up;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.fill_up_crud.FillUpCRUDActivity;
import quavinia.vn.autocare.ui.main.MainActivity;
import quavinia.vn.autocare.ui.main.MainTabsPagerAdapter;

import static org.junit.Assert.assertEquals;

public class FillUpTabTest extends AutoCareTestCase {

    @Test
    public void listsTapsAndSwipes() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        store(new FillUp("a1", 7, "Mar 05, 2026", 12500, 60, 40, true),
                new FillUp("a1", 8, "Mar 09, 2026", 12900, 30, 20, true));
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        FillUpFragment tab = (FillUpFragment) ((MainTabsPagerAdapter) pager.getAdapter()).getRegisteredFragment(0);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView odometer = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.odometer);
        assertEquals("12500 km", odometer.getText().toString());

        tapRow(list, 1);
        launchNext(main, FillUpCRUDActivity.class);

        swipeRow(list, 0);
        idle();
        assertEquals(1, RealmAuto.loadCurrentFillUp().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
