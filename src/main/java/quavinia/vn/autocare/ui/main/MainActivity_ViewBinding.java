/*
 * Wires MainActivity to its layout. The constructor looks up each required view by id, stores it
 * in the matching activity field, and attaches click listeners that call the activity's click
 * methods. Each view that gets a listener is also kept in a private field so that unbind can
 * detach its listener. unbind clears the activity fields and then its own target, so a second call
 * fails.
 */
package quavinia.vn.autocare.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These six fields hold the views that received click listeners. They are kept only so that
   * unbind can remove those listeners.
   */
  private View ratingView;

  private View editAutoView;

  private View avatarView;

  private View emptyAutoView;

  private View addNewAutoView;

  private View addNewView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or has the wrong type, so a mismatched layout fails at bind time instead of leaving a
    // null field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A view that serves both a field and a click method is found once, cast for the field, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'chooseAction'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap calls chooseAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAction();
      }
    });
    target.tvAutoName = Utils.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_auto, "field 'rlEmptyAuto' and method 'addNewAuto'");
    target.rlEmptyAuto = Utils.castView(view, R.id.empty_auto, "field 'rlEmptyAuto'", RelativeLayout.class);
    emptyAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAuto();
      }
    });
    target.rlAuto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'rlAuto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_new, "field 'floatingActionButton' and method 'addNew'");
    target.floatingActionButton = Utils.castView(view, R.id.add_new, "field 'floatingActionButton'", FloatingActionButton.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew();
      }
    });
    // add_new_auto, edit_auto and rating have no activity field, so only their click methods are
    // bound.
    view = Utils.findRequiredView(source, R.id.add_new_auto, "method 'addNewCar'");
    addNewAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_auto, "method 'editAuto'");
    editAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating, "method 'rating'");
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rating();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds references to views after unbinding.
    target.drawerLayout = null;
    target.toolbar = null;
    target.bottomBar = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.avatar = null;
    target.tvAutoName = null;
    target.rlMain = null;
    target.rlEmptyAuto = null;
    target.rlAuto = null;
    target.floatingActionButton = null;

    // Each listener is removed before its stored view is dropped, so these views stop calling into
    // the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    emptyAutoView.setOnClickListener(null);
    emptyAutoView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
    addNewAutoView.setOnClickListener(null);
    addNewAutoView = null;
    editAutoView.setOnClickListener(null);
    editAutoView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;

    this.target = null;
  }
}
