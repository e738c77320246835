package quavinia.vn.autocare.ui.main.reminder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.lib_support.rc_decoration.SpacesItemDecoration;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.reminder_crud.ReminderCRUDActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the current auto's reminders. A tap opens the reminder for editing. A swipe asks whether
 * the reminder was done, adds it to the services if so, and removes it either way; its alarms are
 * cancelled once the delete event arrives.
 */
public class ReminderFragment extends BaseFragment implements ReminderContract.View {
	private Activity activity;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private ReminderContract.Presenter presenter;
	private RealmResults<Reminder> realmResults;
	private List<Reminder> reminders;
	private ReminderAdapter adapter;
	private SpacesItemDecoration decoration = new SpacesItemDecoration(AutoCare.SPACE_DECORATION);
	/**
	 * Set when a row is swiped away so that the next reminder change skips the list rebuild, since
	 * the adapter has already removed the row. That callback clears it again.
	 */
	private boolean flagDelete = false;
	
	public static ReminderFragment newInstance() {
		ReminderFragment fragment = new ReminderFragment();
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
		View root = inflater.inflate(R.layout.fragment_reminder, container, false);
		ButterKnife.bind(this, root);
		// queryData must run first because showUI builds the adapter on the reminders list it
		// creates.
		queryData();
		showUI();
		return root;
	}
	
	@Override
	public void queryData() {
		// realmResults is live; reminders is the plain copy the adapter uses and the listener
		// refreshes.
		realmResults = RealmAuto.loadCurrentReminder();
		reminders = new ArrayList<>();
		reminders.addAll(realmResults);
		
		realmResults.addChangeListener(new RealmChangeListener<RealmResults<Reminder>>() {
			@Override
			public void onChange(RealmResults<Reminder> element) {
				// After a swipe the list is not rebuilt here, and the flag is reset for the next
				// change.
				if(!flagDelete) {
					reminders.clear();
					reminders.addAll(realmResults);
					adapter.notifyDataSetChanged();
				} else {
					flagDelete = false;
				}
			}
		});
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	public void showUI() {
		adapter = new ReminderAdapter(reminders);
		adapter.openLoadAnimation(1);
		View viewEmpty = activity.getLayoutInflater().inflate(R.layout.pager_empty, (ViewGroup) recyclerView.getParent(), false);
		TextView textViewEmpty = (TextView) viewEmpty.findViewById(R.id.tv_indentify);
		textViewEmpty.setText("No reminders");
		adapter.setEmptyView(viewEmpty);
		// Removing before adding keeps a single decoration when the view is created again.
		recyclerView.removeItemDecoration(decoration);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				Intent intent = new Intent(activity, ReminderCRUDActivity.class);
				intent.putExtra(AutoCare.REMINDER_CRUD, new Action(AutoCare.EDIT_REMINDER));
				intent.putExtra(AutoCare.REMINDER_DATA, reminders.get(i));
				startActivity(intent);
			}
		});
		
		// Rows can be swiped away in either horizontal direction.
		ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
		
		adapter.enableSwipeItem();
		adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
			@Override
			public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
			}
			
			@Override
			public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
			}
			
			@Override
			public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
				// The values are read now, because the adapter drops the row right after this
				// call and the reminder is deleted before the dialog callbacks finish.
				Reminder reminder = reminders.get(i);
				final String autoId = reminder.getAutoId();
				final String service = reminder.getService();
				final long id = reminder.getId();
				final int requestCode = reminder.getRequestCode();
				// Set here, before the delete, so that the change callback it triggers sees it.
				flagDelete = true;
				new MaterialDialog.Builder(activity)
						.content(reminder.getDialogMessageDone())
						.positiveText(R.string.yes)
						.negativeText(R.string.cancel)
						.cancelable(false)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								presenter.doneReminder(autoId, service);
								presenter.removeReminder(id, requestCode);
							}
						})
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								presenter.removeReminder(id, requestCode);
							}
						}).show();
			}
			
			@Override
			public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {
				// Fills the whole row canvas with the primary colour while it is being swiped.
				canvas.drawColor(ContextCompat.getColor(activity, R.color.primary));
			}
		});
	}
	
	@Override
	public void setPresenter(ReminderContract.Presenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Must stay paired with register in onResume.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Cancels the alarms of a removed reminder, so it never fires. Other results are left to
	 * MainActivity, which shows their messages.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBus(RealmEventBusResult result) {
		if(result.getAction() == AutoCare.REMOVE_REMINDER) {
			presenter.stopReminder(result.getRequestCode());
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops reminder callbacks from touching the adapter once the view is gone; the next
		// view's queryData adds its own.
		if(realmResults != null) realmResults.removeChangeListeners();
	}
}
