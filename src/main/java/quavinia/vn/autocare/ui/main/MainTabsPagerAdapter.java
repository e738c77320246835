/*
 * Supplies the main screen's tab pages. getCount reports BaseConfig.TAB_COUNT pages, and getItem
 * builds a new fragment for a tab position and pairs it with a new presenter made from the
 * activity and that fragment as its view. The presenter goes into a single field that each getItem
 * call overwrites, so the adapter keeps only the latest one. A position that matches no tab
 * constant gives a null fragment.
 */
package quavinia.vn.autocare.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import quavinia.vn.autocare.lib_support.view_pager.SmartFragmentStatePagerAdapter;
import quavinia.vn.autocare.ui.base.BaseConfig;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.main.fill_up.FillUpContract;
import quavinia.vn.autocare.ui.main.fill_up.FillUpFragment;
import quavinia.vn.autocare.ui.main.fill_up.FillUpPresenter;
import quavinia.vn.autocare.ui.main.reminder.ReminderContract;
import quavinia.vn.autocare.ui.main.reminder.ReminderFragment;
import quavinia.vn.autocare.ui.main.reminder.ReminderPresenter;
import quavinia.vn.autocare.ui.main.report.ReportContract;
import quavinia.vn.autocare.ui.main.report.ReportFragment;
import quavinia.vn.autocare.ui.main.report.ReportPresenter;
import quavinia.vn.autocare.ui.main.services.ServicesContract;
import quavinia.vn.autocare.ui.main.services.ServicesFragment;
import quavinia.vn.autocare.ui.main.services.ServicesPresenter;

public class MainTabsPagerAdapter extends SmartFragmentStatePagerAdapter {

    /**
     * Only the presenter from the most recent getItem call is kept here; each new page replaces
     * it.
     */
    private BasePresenter presenter;
    private MainActivity activity;

    public MainTabsPagerAdapter(FragmentManager fm, MainActivity activity) {
        super(fm);
        this.activity = activity;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        // Every position below TAB_COUNT needs a matching case in getItem, or that page gets a
        // null fragment.
        return BaseConfig.TAB_COUNT;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Each cast relies on the new fragment implementing the matching Contract.View; if it
        // doesn't, the cast throws ClassCastException.
        switch (position) {
            case BaseConfig.TAB_FILL_UP:
                fragment = FillUpFragment.newInstance();
                presenter = new FillUpPresenter(activity, (FillUpContract.View)fragment);
                break;
            case BaseConfig.TAB_SERVICES:
                fragment = ServicesFragment.newInstance();
                presenter = new ServicesPresenter(activity, (ServicesContract.View) fragment);
                break;
            case BaseConfig.TAB_REMINDER:
                fragment = ReminderFragment.newInstance();
                presenter = new ReminderPresenter(activity, (ReminderContract.View) fragment);
                break;
            case BaseConfig.TAB_REPORT:
                fragment = ReportFragment.newInstance();
                presenter = new ReportPresenter(activity,(ReportContract.View) fragment);
                break;
            // An unmatched position leaves fragment null and creates no presenter.
            default:
                break;
        }
        return fragment;
    }

}
