/*
 * Lists the current auto's services from a live Realm query and keeps the list in step with
 * database changes. queryData copies the query into a plain list and registers a listener that
 * reloads it; showUI builds the adapter over that list, opens the edit screen on a tap and removes
 * a service on a swipe through the presenter. flagDelete is shared by the swipe handler and the
 * change listener, so a delete the adapter has already shown is not rebuilt a second time.
 */
package quavinia.vn.autocare.ui.main.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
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
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.data.parcelable.Action;
import quavinia.vn.autocare.lib_support.rc_decoration.SpacesItemDecoration;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.services_crud.ServicesCRUDActivity;

/**
 * Shows the current auto's services, newest first. A tap opens the service for editing and a
 * swipe removes it.
 */
public class ServicesFragment extends BaseFragment implements ServicesContract.View {
	/**
	 * Taken in onCreate and used for inflating, intents and colours, so it is null before then.
	 */
	private Activity activity;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	/**
	 * Set through setPresenter; the swipe handler calls it to remove a service.
	 */
	private ServicesContract.Presenter presenter;
	private RealmResults<Service> realmResults;
	private List<Service> services;
	private ServicesAdapter adapter;
	private SpacesItemDecoration decoration = new SpacesItemDecoration(AutoCare.SPACE_DECORATION);
	/**
	 * Set just before a swipe delete so that the next service change skips the list rebuild, since
	 * the adapter has already removed the row. That callback clears it again.
	 */
	private boolean flagDelete = false;
	
	/**
	 * The Bundle is empty; the fragment reads no arguments.
	 */
	public static ServicesFragment newInstance() {
		ServicesFragment fragment = new ServicesFragment();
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
		View root = inflater.inflate(R.layout.fragment_services, container, false);
		ButterKnife.bind(this, root);
		// queryData must run first because showUI builds the adapter on the services list it
		// creates.
		queryData();
		showUI();
		return root;
	}
	
	@Override
	public void queryData() {
		// realmResults is live; services is the plain copy the adapter uses and the listener
		// refreshes.
		realmResults = RealmAuto.loadCurrentService();
		services = new ArrayList<>();
		services.addAll(realmResults);
		
		realmResults.addChangeListener(new RealmChangeListener<RealmResults<Service>>() {
			@Override
			public void onChange(RealmResults<Service> element) {
				// Example: with three services shown, a swipe leaves two rows, the delete's change
				// only clears the flag, and the next change of any kind reloads all rows from the
				// query.
				if(!flagDelete) {
					services.clear();
					services.addAll(realmResults);
					// services is a separate list, so clearing and refilling it has to be followed
					// by this call before the rows redraw.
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
		adapter = new ServicesAdapter(services);
		adapter.openLoadAnimation(1);
		// Inflated against the list's parent only for layout params; passing false leaves
		// attaching it to the adapter.
		View viewEmpty = activity.getLayoutInflater().inflate(R.layout.pager_empty, (ViewGroup) recyclerView.getParent(), false);
		TextView textViewEmpty = (TextView) viewEmpty.findViewById(R.id.tv_indentify);
		textViewEmpty.setText("No services");
		adapter.setEmptyView(viewEmpty);
		// Removing before adding keeps a single spacing decoration even if showUI runs again on
		// the same RecyclerView.
		recyclerView.removeItemDecoration(decoration);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				Intent intent = new Intent(activity, ServicesCRUDActivity.class);
				intent.putExtra(AutoCare.SERVICES_CRUD, new Action(AutoCare.EDIT_SERVICES));
				// The row position indexes services directly, so the list must match the rows the
				// adapter shows.
				intent.putExtra(AutoCare.SERVICES_DATA, services.get(i));
				startActivity(intent);
			}
		});
		
		ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		// Swipes toward either the start or the end of the row count as a delete.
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
				// Must be set before the remove call, because the listener that reads it may run
				// as soon as the delete commits.
				flagDelete = true;
				// If no Realm change follows, flagDelete stays true and the next change of any
				// kind only clears it.
				presenter.removeService(services.get(i).getId());
			}
			
			@Override
			public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {
				// Fills the canvas behind the sliding row with the primary colour.
				canvas.drawColor(ContextCompat.getColor(activity, R.color.primary));
			}
		});
	}
	
	@Override
	public void setPresenter(ServicesContract.Presenter presenter) {
		// The services presenter's constructor calls this with itself.
		this.presenter = presenter;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops service callbacks from touching the adapter once the view is gone; the next
		// view's queryData adds its own.
		if(realmResults != null) realmResults.removeChangeListeners();
	}
}
