/*
 * Common base for the app's activities. attachBaseContext wraps the base context with Calligraphy
 * so its font settings reach the views an activity inflates. The setup hooks only log a message
 * and showDialog does nothing, so subclasses override the ones they use.
 */
package quavinia.vn.autocare.ui.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    public void initializeDrawer() {
        Timber.e("Initilize Drawer Layout");
    }

    public void initializeBottomBar() {
        Timber.e("Initialize Bottom Bars");
    }

    public void initializeViewPagers() {
        Timber.e("Initialize View Pagers");
    }

    public void injectViewPagerToBottomBars() {
        Timber.e("Inject View Pager To Bottom Bars");
    }

    public void initializePresenter() {
        Timber.e("Initialize Presenter");
    }

    public void showMainUI() {
        Timber.e("Show Main View");
    }

    public void showDialog(boolean active, String message) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
