/*
 * Hosts the main screen: a drawer listing every stored auto, a ViewPager of tabs kept in step with
 * a bottom bar, and a header showing the current auto's name and picture. The current auto is kept
 * in shared preferences. Picking or removing an auto rewrites it, shows a progress dialog and asks
 * the realm layer to reset data, and a RESET_DATA event on the event bus then dismisses the dialog
 * and closes the drawer. A realm change listener on the auto list refreshes the drawer and header
 * whenever autos change. onCreate must build the presenter and the auto list before showMainUI,
 * which reads the list and creates the dialog.
 */
package quavinia.vn.autocare.ui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.event_bus.EvenBusAction;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.auto_crud.AutoCRUDActivity;
import quavinia.vn.autocare.ui.base.BaseActivity;
import quavinia.vn.autocare.ui.base.BaseConfig;
import quavinia.vn.autocare.ui.common.UISupport;
import quavinia.vn.autocare.ui.fill_up_crud.FillUpCRUDActivity;
import quavinia.vn.autocare.ui.main.drawer.AutoAdapter;
import quavinia.vn.autocare.ui.main.drawer.DrawerContract;
import quavinia.vn.autocare.ui.main.drawer.DrawerPresenter;
import quavinia.vn.autocare.ui.reminder_crud.ReminderCRUDActivity;
import quavinia.vn.autocare.ui.services_crud.ServicesCRUDActivity;
import quavinia.vn.autocare.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * MainActivityPermissionsDispatcher pairs with this annotation and calls the package-private
 * annotated methods below once the storage permission outcome is known.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements DrawerContract.View {

    @BindView(R.id.add_new)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.main)
    RelativeLayout rlMain;
    @BindView(R.id.empty_auto)
    RelativeLayout rlEmptyAuto;
    @BindView(R.id.auto)
    RelativeLayout rlAuto;

    private MainTabsPagerAdapter pagerAdapter;
    private DrawerContract.Presenter presenter;
    private AutoAdapter autoAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Live result of all autos. The drawer adapter, the change listener and every empty check
     * share it, so initializeDrawer must assign it before showMainUI, chooseAction or eventBus
     * run.
     */
    private RealmResults<Auto> autos;
    private ProgressDialog progressDialog;
    /**
     * Index of the page last reported by onPageScrolled. addNew uses it to choose which editor to
     * open.
     */
    private int currentTab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The presenter is created first because initializeDrawer passes it to the adapter, and
        // showCurrentAuto may ask it to load an image.
        initializePresenter();
        UISupport.initilizeToolbar(toolbar, this, "Auto Care", R.drawable.ic_menu, R.color.white);
        initializeDrawer();
        initializeViewPagers();
        injectViewPagerToBottomBars();
        // showMainUI must follow initializeDrawer, because it reads autos and creates the progress
        // dialog that later showDialog calls depend on.
        showMainUI();
        // Refreshes the header unconditionally, whereas showCurrentAuto inside initializeDrawer
        // does so only when an auto already exists.
        showCurrentAutoChanged();
    }

    @Override
    public void initializePresenter() {
        presenter = new DrawerPresenter(MainActivity.this, this);
    }

    @Override
    public void initializeDrawer() {
        super.initializeDrawer();

        showCurrentAuto();

        autos = RealmAuto.all();
        autos.addChangeListener(new RealmChangeListener<RealmResults<Auto>>() {
            @Override
            public void onChange(RealmResults<Auto> element) {
                autoAdapter.notifyDataSetChanged();
                // When the list holds exactly one auto, for example after the first auto is added
                // to an empty list, that auto is made current and showMainUI swaps the empty
                // layout for the main one.
                if (element.size() == 1) {
                    new AutoSharedPrefrence(MainActivity.this, autos.get(0));
                    showMainUI();
                }
                showCurrentAutoChanged();
            }
        });

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState aligns the toolbar's menu icon with the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads the same live autos list, so calling notifyDataSetChanged in the
        // change listener is enough to show added or removed autos.
        autoAdapter = new AutoAdapter(autos, this, presenter);
        recyclerView.setAdapter(autoAdapter);
        autoAdapter.setOnItemClickListener(new AutoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemVIew, int position) {
                // The constructed AutoSharedPrefrence object is discarded. Constructing it is what
                // makes the tapped auto current, and getCurrentAutoId below reads the new id back.
                new AutoSharedPrefrence(MainActivity.this, autos.get(position));
                autoAdapter.notifyDataSetChanged();
                // The dialog stays up until resetData posts a RESET_DATA result, which eventBus
                // handles by dismissing the dialog and closing the drawer.
                showDialog(true, "Updating data ...");
                RealmAuto.resetData(AutoSharedPrefrence.getCurrentAutoId(MainActivity.this), EvenBusAction.RESET_DATA);
                // The header is refreshed once storage permission is held. Otherwise permission is
                // requested, and the refresh happens when it is granted or refused.
                MainActivityPermissionsDispatcher.readInternalImageWithCheck(MainActivity.this);
            }
        });
    }

    @Override
    public void initializeBottomBar() {
        super.initializeBottomBar();
    }

    @Override
    public void initializeViewPagers() {
        super.initializeViewPagers();
        pagerAdapter = new MainTabsPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void injectViewPagerToBottomBars() {
        super.injectViewPagerToBottomBars();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll callback, so currentTab and the button's visibility
                // follow the page reported during a swipe rather than waiting for onPageSelected.
                currentTab = position;
                // The report tab has no add action, and addNew has no case for it, so the floating
                // button is hidden on that tab.
                if (position == BaseConfig.TAB_REPORT) {
                    floatingActionButton.setVisibility(View.GONE);
                } else {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes. The tab listener below
                // handles the opposite direction, from a tab tap to the pager.
                bottomBar.selectTabAtPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Maps each bottom-bar tab id to its page index. A tab id not listed here leaves
                // the page unchanged.
                switch (tabId) {
                    case R.id.tab_fill_up:
                        viewPager.setCurrentItem(BaseConfig.TAB_FILL_UP);
                        break;
                    case R.id.tab_services:
                        viewPager.setCurrentItem(BaseConfig.TAB_SERVICES);
                        break;
                    case R.id.tab_reminder:
                        viewPager.setCurrentItem(BaseConfig.TAB_REMINDER);
                        break;
                    case R.id.tab_report:
                        viewPager.setCurrentItem(BaseConfig.TAB_REPORT);
                        break;
                }
            }
        });
    }

    @Override
    public void showMainUI() {
        // The progress dialog is created on the first call only, so a later call never replaces a
        // dialog that is showing. showDialog relies on this method having run at least once.
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // With no autos stored, only the empty-state panel is visible, and tapping it leads to
        // addNewAuto. Otherwise the header and the main content are shown and the panel is
        // removed.
        if (autos.isEmpty()) {
            rlAuto.setVisibility(View.INVISIBLE);
            rlMain.setVisibility(View.GONE);
            rlEmptyAuto.setVisibility(View.VISIBLE);
        } else {
            rlAuto.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            rlEmptyAuto.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(boolean active, String message) {
        if (active) {
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            // Dismissal is skipped when no dialog is showing, so a RESET_DATA event that arrives
            // with no dialog open does nothing here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.add_new_auto)
    public void addNewCar() {
        Intent intent = new Intent(this, AutoCRUDActivity.class);
        // The Action extra tells AutoCRUDActivity which mode to open in. addNewAuto below sends
        // the same ADD_NEW_AUTO action from the empty-state panel.
        intent.putExtra(AutoCare.AUTO_CARE_CRUD, new Action(AutoCare.ADD_NEW_AUTO));
        startActivity(intent);
    }

    @OnClick(R.id.edit_auto)
    public void editAuto() {
        Intent intent = new Intent(this, AutoCRUDActivity.class);
        // Only the action is put in the intent; no auto id is passed.
        intent.putExtra(AutoCare.AUTO_CARE_CRUD, new Action(AutoCare.EDIT_AUTO));
        startActivity(intent);
    }

    @OnClick(R.id.avatar)
    public void chooseAction() {
        // With no autos, the avatar acts as an add button, which matches the header's fallback
        // text.
        if (autos.isEmpty()) {
            addNewCar();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.avatar_action_title)
                    .content(R.string.avatar_action_content)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.cancel)
                    .autoDismiss(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Removes the current auto by id. The outcome comes back as a
                            // REMOVE_AUTO event, which eventBus handles by choosing the next
                            // current auto.
                            RealmAuto.removeById(AutoSharedPrefrence.getCurrentAutoId(MainActivity.this), EvenBusAction.REMOVE_AUTO);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    }).show();
        }
    }

    @OnClick(R.id.empty_auto)
    public void addNewAuto() {
        Intent intent = new Intent(this, AutoCRUDActivity.class);
        intent.putExtra(AutoCare.AUTO_CARE_CRUD, new Action(AutoCare.ADD_NEW_AUTO));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initializeDrawer assigned the
        // list.
        if (autos != null)
            autos.removeChangeListeners();
        presenter.stop();

    }

    /**
     * Each of the three permission outcomes refreshes the header, so the auto's name is updated
     * whether or not the image can be read.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void readInternalImage() {
        showCurrentAutoChanged();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForExternal() {
        ToastUtils.showLong(this, "never ask again");
        showCurrentAutoChanged();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onPermissionDenied() {
        showCurrentAutoChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which routes it to one of the three annotated
        // methods above.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void showImage(Bitmap bitmap) {
        // Receives the bitmap for the header avatar that showCurrentAutoChanged asked the
        // presenter to load.
        avatar.setImageBitmap(bitmap);
    }

    @Override
    public void showCurrentAutoChanged() {
        // A null stored name means there is no current auto, so the header invites the user to add
        // one. Likewise, a null image path falls back to the bundled default avatar.
        tvAutoName.setText(AutoSharedPrefrence.getCurrentAutoName(this) != null ? AutoSharedPrefrence.getCurrentAutoName(this) : "Tag here to add new auto");
        if (AutoSharedPrefrence.getCurrentAutoImage(this) != null) {
            presenter.loadImageFromPath(AutoSharedPrefrence.getCurrentAutoImage(this));
        } else {
            presenter.loadImageFromDrawble(getResources().getDrawable(R.drawable.ic_auto_avatar));
        }
    }

    @Override
    public void showCurrentAuto() {
        // The header is only refreshed when shared preferences already record an auto.
        if (AutoSharedPrefrence.isExistedAuto(this)) {
            showCurrentAutoChanged();
        }
    }

    @Override
    public void closeDrawer() {
        // The half-second pause runs on a separate thread so the main thread is never blocked. The
        // close itself is posted back with runOnUiThread, because views may only be touched on the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                //rest for a while
                SystemClock.sleep(500);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                });
            }
        }.start();
    }

    @Override
    public void setPresenter(DrawerContract.Presenter presenter) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events are only delivered between onResume
        // and onPause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the handler can update views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RealmEventBusResult result) {

        //Use to log results
        Timber.e(result.getMessage());
        // An empty message means there is nothing to tell the user. Any other text is shown as a
        // toast.
        if (!result.getMessage().isEmpty()) {
            ToastUtils.showLong(this, result.getMessage());
        }

        switch (result.getAction()) {
            case EvenBusAction.REMOVE_AUTO:
                // After a removal, if autos remain, the first one becomes current and its data is
                // reset under the progress dialog. If none remain, a new empty Auto is stored as
                // current and showMainUI switches to the empty layout.
                if (!autos.isEmpty()) {
                    new AutoSharedPrefrence(this, autos.get(0));
                    autoAdapter.notifyDataSetChanged();
                    showDialog(true, "updating data ..."); //This is to fetch data to new current auto
                    RealmAuto.resetData(AutoSharedPrefrence.getCurrentAutoId(this), EvenBusAction.RESET_DATA);
                } else {
                    new AutoSharedPrefrence(this, new Auto());
                    showMainUI();
                }
                showCurrentAutoChanged();
                break;
            case EvenBusAction.RESET_DATA:
                // Ends the wait started by a drawer tap or a removal: the dialog is dismissed and
                // the drawer closes after the short delay.
                showDialog(false, null);
                closeDrawer();
                break;
            case EvenBusAction.REMINDER_DIALOG:
                // The dialog body is the reminder's service, when and repeat values, joined by " -
                // ".
                new MaterialDialog.Builder(this)
                        .title("Reminder Of Autore")
                        .content(result.getReminder().getService() + " - " + result.getReminder().getWhen() + " - " + result.getReminder().getRepeat())
                        .positiveText("ok")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Confirming jumps to the reminder tab, and the bottom bar follows
                                // through onPageSelected.
                                viewPager.setCurrentItem(BaseConfig.TAB_REMINDER);
                            }
                        }).show();
                break;
            case EvenBusAction.REMINDER_DIALOG_ODOMTER:
                Timber.e("=================================>");
                new MaterialDialog.Builder(this)
                        .title("Reminder Of Autore Odometer")
                        .content(result.getReminder().getService())
                        .positiveText("ok")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                viewPager.setCurrentItem(BaseConfig.TAB_REMINDER);
                            }
                        }).show();
                break;
        }
    }


    @OnClick(R.id.add_new)
    public void addNew() {
        // On the report tab the button is hidden and no case matches, so nothing opens there.
        switch (currentTab) {
            case BaseConfig.TAB_FILL_UP:
                Intent intent = new Intent(this, FillUpCRUDActivity.class);
                intent.putExtra(AutoCare.FILL_UP_CRUD, new Action(AutoCare.ADD_NEW_FILL_UP));
                startActivity(intent);
                break;
            case BaseConfig.TAB_SERVICES:
                Intent intent2 = new Intent(this, ServicesCRUDActivity.class);
                intent2.putExtra(AutoCare.SERVICES_CRUD, new Action(AutoCare.ADD_NEW_SERVICES));
                startActivity(intent2);
                break;
            case BaseConfig.TAB_REMINDER:
                Intent intent3 = new Intent(this, ReminderCRUDActivity.class);
                intent3.putExtra(AutoCare.REMINDER_CRUD, new Action(AutoCare.ADD_NEW_REMINDER));
                startActivity(intent3);
                break;
        }
    }

    @OnClick(R.id.rating)
    public void rating() {
        //Opens the Google play Store software page for this app
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            //Opens the generic Google play link on browsers since Google Play Store is missing on the device
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

}
