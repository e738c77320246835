/*
 * Shows the current fill-ups in a swipeable list and keeps each odometer reminder's reminded flag
 * in step with the highest fill-up odometer. onCreateView binds the views and calls queryData
 * before showUI, because showUI builds the adapter over the list that queryData fills. queryData
 * copies the Realm fill-ups and reminders into plain lists and registers change listeners. On each
 * fill-up change the listener recomputes the highest reading, writes the reminded flags through
 * RealmAuto and reloads the list, unless the change follows a swipe delete. Tapping a row opens
 * FillUpCRUDActivity in edit mode, swiping a row asks the presenter to remove it, and
 * onDestroyView drops the listeners.
 */
package quavinia.vn.autocare.ui.main.fill_up;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.lib_support.rc_decoration.SpacesItemDecoration;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.fill_up_crud.FillUpCRUDActivity;

import timber.log.Timber;

public class FillUpFragment extends BaseFragment implements FillUpContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Captured in onCreate and used for inflating, colours and intents, so showUI depends on
     * onCreate having run.
     */
    private Activity activity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private FillUpContract.Presenter presenter;
    /**
     * Live Realm results; fillUps is the plain copy that the adapter actually displays.
     */
    private RealmResults<FillUp> realmResults;
    private RealmResults<Reminder> reminderRealmResults;
    private FillUpAdapter adapter;
    /**
     * One decoration instance; showUI removes it before adding it, so a repeated showUI does not
     * stack the spacing.
     */
    private SpacesItemDecoration decoration = new SpacesItemDecoration(AutoCare.SPACE_DECORATION);
    private ItemTouchHelper itemTouchHelper;
    private ItemDragAndSwipeCallback itemDragAndSwipeCallback;
    /**
     * The adapter's backing list; the fill-up listener rebuilds it, except after a swipe delete.
     */
    private List<FillUp> fillUps;
    private List<Reminder> reminders;
    /**
     * Scratch lists refilled on each fill-up change: ids whose reminder odometer is below the
     * highest reading, and ids whose reminder odometer is not below it.
     */
    private List<Long> reminderIdsReminded;
    private List<Long> reminderIdsNotReminded;
    /**
     * Set by a swipe so that the next fill-up change skips rebuilding the list; the listener
     * clears it again.
     */
    private boolean flagDelete = false;
    /**
     * Highest fill-up odometer reading. For example, fill-ups at 120 and 80 give 120, which is
     * compared with each reminder's odometer.
     */
    private int totalOdometer = 0;

    public static FillUpFragment newInstance() {
        FillUpFragment fragment = new FillUpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fill_up, container, false);
        ButterKnife.bind(this, root);
        // Must run before showUI, which creates the adapter over fillUps.
        queryData();
        showUI();
        return root;
    }

    @SuppressLint("SetTextI18n") @Override public void showUI() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setNestedScrollingEnabled(true);
        // Pull-to-refresh is turned off, which matches the empty onRefresh.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        linearLayoutManager = new LinearLayoutManager(activity);
        adapter = new FillUpAdapter(fillUps);
        adapter.openLoadAnimation(1);
        // The view is inflated with the RecyclerView's parent for layout params but not attached;
        // the adapter shows it while the list is empty.
        View viewEmpty = activity.getLayoutInflater().inflate(R.layout.pager_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView textViewEmpty = (TextView) viewEmpty.findViewById(R.id.tv_indentify);
        textViewEmpty.setText("No services");
        adapter.setEmptyView(viewEmpty);
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(activity, FillUpCRUDActivity.class);
                // Looks up the tapped index in the live realmResults and sends that row with an
                // EDIT_FILL_UP action.
                intent.putExtra(AutoCare.FILL_UP_DATA, realmResults.get(i));
                intent.putExtra(AutoCare.FILL_UP_CRUD, new Action(AutoCare.EDIT_FILL_UP));
                startActivity(intent);
            }
        });


        /**
         * adapter chờ kéo thả
         */
        itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Swipes are allowed toward both start and end; attaching the helper is what routes swipes
        // to the adapter's swipe listener.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        /**
         * set swipe listener
         */
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // Set before removal so that the fill-up change expected from this delete does not
                // reload the list.
                flagDelete = true;
                // The id is read from fillUps at the swiped position, so the presenter must be set
                // before the first swipe.
                presenter.removeFillUp(fillUps.get(i).getId());
            }

            @Override public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {
                // Fills the canvas with the primary colour while a row is being swiped.
                canvas.drawColor(ContextCompat.getColor(activity, R.color.primary));
            }
        });
    }

    @Override
    public void queryData() {

        realmResults = RealmAuto.loadCurrentFillUp();
        reminderRealmResults = RealmAuto.loadCurrentReminderByOdometer();
        fillUps = new ArrayList<>();
        reminders = new ArrayList<>();
        reminderIdsReminded = new ArrayList<>();
        reminderIdsNotReminded = new ArrayList<>();
        // The copies are taken once here; after this only the change listeners update them.
        fillUps.addAll(realmResults);
        reminders.addAll(reminderRealmResults);

        // Seeds the highest reading from the loaded fill-ups; for example, readings 50, 120 and 80
        // give 120.
        for (FillUp fillUp : fillUps) {
            totalOdometer = Math.max(totalOdometer, fillUp.getOdometer());
        }

        // Only refreshes the reminder copy; reminded flags are recomputed on the next fill-up
        // change, not here.
        reminderRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Reminder>>() {
            @Override
            public void onChange(RealmResults<Reminder> element) {
                reminders.clear();
                reminders.addAll(reminderRealmResults);
            }
        });

        realmResults.addChangeListener(new RealmChangeListener<RealmResults<FillUp>>() {
            @Override
            public void onChange(RealmResults<FillUp> element) {
                // The highest reading is found from scratch so that deleted fill-ups stop counting.
                totalOdometer = 0;
                // Cleared so that ids from the previous change are not written again.
                reminderIdsReminded.clear();
                reminderIdsNotReminded.clear();

                for (FillUp fillUp : element) {
                    totalOdometer = Math.max(totalOdometer, fillUp.getOdometer());
                }
                // Uses the reminder list as last copied by the reminder listener.
                for (Reminder reminder : reminders) {
                    // Strictly less: with a highest reading of 200, a reminder at 150 is marked
                    // reminded and one at 200 is not.
                    if (reminder.getOdometer() < totalOdometer) {
                        // Logs each reminded id at error level.
                        Timber.e("" + reminder.getId());
                        reminderIdsReminded.add(reminder.getId());
                    } else {
                        reminderIdsNotReminded.add(reminder.getId());
                    }
                }
                // Both groups are written on every change, so a reminder can return to not
                // reminded when a delete lowers the highest reading.
                RealmAuto.setRemindedForReminder(reminderIdsReminded, true);
                RealmAuto.setRemindedForReminder(reminderIdsNotReminded, false);

                // Only one change is skipped per swipe, because the flag is reset in the else
                // branch.
                if (!flagDelete) {
                    fillUps.clear();
                    fillUps.addAll(realmResults);
                    adapter.notifyDataSetChanged();

                } else {
                    flagDelete = false;
                }
            }
        });
    }

    @Override
    public void setPresenter(FillUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Never called while refresh stays disabled in showUI.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops fill-up and reminder callbacks once the view is gone; the next view's queryData
        // adds its own.
        if (realmResults != null) realmResults.removeChangeListeners();
        if (reminderRealmResults != null) reminderRealmResults.removeChangeListeners();
    }
}
