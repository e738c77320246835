package quavinia.vn.autocare.ui.main.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quavinia.vn.autocare.R;

/**
 * Binds the reminders list by id. findRequiredViewAsType throws when the view is missing from the
 * layout or has a different type, and the quoted field name goes into that error message.
 */
public class ReminderFragment_ViewBinding<T extends ReminderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReminderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clears the bound field on the fragment. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // This is cleared last, so the null check above catches repeated calls.
    this.target = null;
  }
}
