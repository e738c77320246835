/*
 * Tests the main screen end to end on a stored set of autos and records. It checks switching the
 * current auto from the drawer, with storage permission granted or refused. It checks that the
 * loading dialog closes when the autos change under it, and that removing autos deletes their
 * fill-ups, services and reminders. It also checks the rate button and that the bottom bar, the
 * pager and the add button stay in step. Helpers find the drawer and tab lists, confirm dialogs,
 * and run the pager's scroll to its end because Robolectric draws no frames.
 */
package quavinia.vn.autocare.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.roughike.bottombar.BottomBar;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.fill_up_crud.FillUpCRUDActivity;
import quavinia.vn.autocare.ui.reminder_crud.ReminderCRUDActivity;
import quavinia.vn.autocare.ui.services_crud.ServicesCRUDActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's drawer (switch, remove, rate) and its bottom bar, pager and add button.
 */
public class MainScreenTest extends AutoCareTestCase {

    @Test
    public void switchTheCurrentAutoFromTheDrawerList() {
        // a1 starts as current, so tapping row 1 picks a2.
        storeTwoAutos();
        MainActivity main = launch(MainActivity.class, new Intent());
        // Storage permission is granted so the switch runs without a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        tapRow(drawerList(main), 1);
        idle();

        assertEquals("a2", AutoSharedPrefrence.getCurrentAutoId(main));
        // The stored name "accord" is shown with a capital first letter.
        assertEquals("Accord", ((TextView) main.findViewById(R.id.tv_auto_name)).getText().toString());
        // Tab 0 lists fill-ups, and a2 has two of them.
        assertEquals(2, tabList(main, 0).getAdapter().getItemCount());
        RecyclerView services = tabList(main, 1);
        assertEquals(1, services.getAdapter().getItemCount());
        assertEquals("Tyres", ((TextView) services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        // After the switch, only a2's reminder is loaded as current.
        assertEquals(1, RealmAuto.loadCurrentReminder().size());
        assertEquals("Brakes", RealmAuto.loadCurrentReminder().get(0).getService());
    }

    @Test
    public void switchingWithStorageRefusedStillShowsTheNewAuto() {
        storeTwoAutos();
        MainActivity main = launch(MainActivity.class, new Intent());

        tapRow(drawerList(main), 1);
        // No permission is granted here, so the refusal is passed to the activity by hand. The
        // switch must still show the new auto.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertEquals("a2", AutoSharedPrefrence.getCurrentAutoId(main));
        assertEquals("Accord", ((TextView) main.findViewById(R.id.tv_auto_name)).getText().toString());
    }

    @Test
    public void loadingDialogClosesWhenTheAutosChangeWhileItShows() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        MainActivity main = launch(MainActivity.class, new Intent());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Tapping row 0 picks a1, the auto that is already current, which starts the data reset
        // and its loading dialog.
        drawerList(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        store(new Auto("a1", null, "civic", 12500)); // arrives before the data reset ends
        idle();

        // At least one dialog must have been shown, and every shown dialog must be closed.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void removeTheCurrentAutoWithItsRecords() {
        storeTwoAutos();
        MainActivity main = launch(MainActivity.class, new Intent());

        removeCurrentAuto(main);
        assertNull(RealmAuto.findBy("id", "a1"));
        Realm realm = Realm.getDefaultInstance();
        // a1 had one fill-up, one service and one reminder. Only a2's records are left: two
        // fill-ups (stored ids 2 and 3), the Tyres service and the Brakes reminder.
        assertEquals(2, realm.where(FillUp.class).findAll().size());
        assertEquals(1, realm.where(Service.class).findAll().size());
        assertEquals(1, realm.where(Reminder.class).findAll().size());
        // Removing the current auto makes the remaining a2 current.
        assertEquals("a2", AutoSharedPrefrence.getCurrentAutoId(main));
        assertEquals("Accord", ((TextView) main.findViewById(R.id.tv_auto_name)).getText().toString());
        assertEquals(2, RealmAuto.loadCurrentFillUp().size());

        // Removing a2 as well leaves no auto, so the screen falls back to the empty placeholder.
        removeCurrentAuto(main);
        assertTrue(RealmAuto.all().isEmpty());
        assertEquals(0, realm.where(FillUp.class).findAll().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_auto).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main).getVisibility());
        assertEquals("Tag here to add new auto", ((TextView) main.findViewById(R.id.tv_auto_name)).getText().toString());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // With nothing set up, the store link to the app's market page is started first.
        main.findViewById(R.id.rating).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=quavinia.vn.autocare", store.getDataString());

        // Registering a browser only for the web URL, and turning on activity checks, makes the
        // market intent resolve to nothing. Only the web page can open.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=quavinia.vn.autocare"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.rating).performClick();
        idle();
        // The next started activity must now be the web page.
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void bottomBarAndPagerStayInStepAndAddOpensTheFormOfTheTabShown() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomBar bar = main.findViewById(R.id.bottom_bar);
        int[] tabs = {R.id.tab_fill_up, R.id.tab_services, R.id.tab_reminder};
        Class<?>[] forms = {FillUpCRUDActivity.class, ServicesCRUDActivity.class, ReminderCRUDActivity.class};
        String[] keys = {"FILL_UP_CRUD", "SERVICES_CRUD", "REMINDER_CRUD"};

        // Clicks tabs 2, 1 and 0 in that order, starting from page 0, so every click moves the
        // pager to a different page.
        for (int i = 2; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            settle(pager);
            assertEquals(i, pager.getCurrentItem());
            assertAddOpens(main, forms[i], keys[i]);
        }

        // Driving the pager directly checks the other direction: the bottom bar must follow the
        // pager.
        pager.setCurrentItem(1);
        settle(pager);
        assertTrue(main.findViewById(R.id.tab_services).isSelected());
        assertAddOpens(main, ServicesCRUDActivity.class, "SERVICES_CRUD");

        // Page 3 is a fourth page with no add form. Its bar item must be selected, the services
        // item must not be, and the add button must be hidden.
        pager.setCurrentItem(3);
        settle(pager);
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.add_new).getVisibility());
    }

    /** a1 is current: its records are chosen, as RealmAuto.resetData leaves them; a2's are not. */
    private static void storeTwoAutos() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        // Only a1's records carry true as their last boolean, which is what the comment above
        // means by "chosen".
        store(new Auto("a2", null, "accord", 30000),
                new FillUp("a1", 1, "Mar 05, 2026", 12500, 60, 40, true),
                new FillUp("a2", 2, "Mar 06, 2026", 30500, 50, 30, false),
                new FillUp("a2", 3, "Mar 09, 2026", 30900, 40, 25, false),
                new Service("a1", 4, "Oil", "Mar 01, 2026", 12100, 30, true),
                new Service("a2", 5, "Tyres", "Mar 02, 2026", 30100, 200, false),
                new Reminder("a1", 6, "Oil", 0, "Jun 01, 2026", 6, true, 6),
                new Reminder("a2", 7, "Brakes", 0, "Jul 01, 2026", 6, false, 7));
    }

    private static RecyclerView drawerList(MainActivity main) {
        // Searches only under the rating button's parent, because the tab pages also hold views
        // with the recycler_view id.
        return ((View) main.findViewById(R.id.rating).getParent()).findViewById(R.id.recycler_view);
    }

    private static RecyclerView tabList(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Tab indices follow the pager: 0 for fill-ups, 1 for services, 2 for reminders.
        return ((MainTabsPagerAdapter) pager.getAdapter()).getRegisteredFragment(tab).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Runs the pager's scroll to the new page to its end. A pager moves, and tells its listeners
     * onPageScrolled, only as frames are drawn (computeScroll); Robolectric draws none.
     */
    private static void settle(ViewPager pager) {
        // Advances the main looper's clock by one second, so the scroller's time has run out when
        // computeScroll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    private static void removeCurrentAuto(MainActivity main) {
        // Tapping the avatar opens a confirm dialog, and the latest shown dialog's positive button
        // confirms the removal.
        main.findViewById(R.id.avatar).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * The add button must start the given form with an Action of value 0 under that form's key,
     * the same value FillUpCRUDFormTest opens with for a new record.
     */
    private static void assertAddOpens(MainActivity main, Class<?> form, String key) {
        main.findViewById(R.id.add_new).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(form.getName(), intent.getComponent().getClassName());
        assertEquals(0, ((Action) intent.getParcelableExtra(key)).getValue());
    }
}
