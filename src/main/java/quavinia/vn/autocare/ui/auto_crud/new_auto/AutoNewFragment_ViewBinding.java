/*
 * Connects AutoNewFragment's annotated fields to views in the inflated layout and wires the avatar
 * click to accessCamera. ButterKnife.bind in onCreateView creates it. Each lookup is required, so
 * a layout lacking one of the ids fails at binding with a message naming the field. unbind clears
 * every field and the listener, and may run only once.
 */
package quavinia.vn.autocare.ui.auto_crud.new_auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;

public class AutoNewFragment_ViewBinding<T extends AutoNewFragment> implements Unbinder {
  protected T target;

  private View avatarView;

  @UiThread
  public AutoNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'accessCamera'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    // Kept so unbind can still remove the click listener after target.avatar is cleared.
    avatarView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap starts one
    // camera request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accessCamera();
      }
    });
    target.autoName = Utils.findRequiredViewAsType(source, R.id.auto_name, "field 'autoName'", EditText.class);
    target.autoOdometer = Utils.findRequiredViewAsType(source, R.id.auto_odometer, "field 'autoOdometer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.avatar = null;
    target.autoName = null;
    target.autoOdometer = null;

    avatarView.setOnClickListener(null);
    avatarView = null;

    this.target = null;
  }
}
