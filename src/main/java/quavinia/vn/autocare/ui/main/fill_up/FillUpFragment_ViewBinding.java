/*
 * Sets the fill-up fragment's list and its swipe-to-refresh container from the source view, and
 * unbind later nulls both along with the held fragment. Once unbound, both fields on the fragment
 * are null, so code that reaches them must run only while the view is bound.
 */
package quavinia.vn.autocare.ui.main.fill_up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quavinia.vn.autocare.R;

/**
 * Binds the fill-up list views by id. findRequiredViewAsType throws when a view is missing from
 * the layout or has a different type.
 */
public class FillUpFragment_ViewBinding<T extends FillUpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FillUpFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so reaching this check with null means unbind
    // already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
