/*
 * Connects FillUpCRUDFragment's annotated fields to the views in its inflated layout and sends
 * clicks on the date field to showDiaglogTimePicker. The constructor finds each required view by
 * id and throws if one is missing or of the wrong type. unbind clears those fields and the click
 * listener, and works only once.
 */
package quavinia.vn.autocare.ui.fill_up_crud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quavinia.vn.autocare.R;

public class FillUpCRUDFragment_ViewBinding<T extends FillUpCRUDFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View dateView;

  @UiThread
  public FillUpCRUDFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'showDiaglogTimePicker'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    dateView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been processed, so
    // rapid taps do not open the picker several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDiaglogTimePicker();
      }
    });
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", EditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", EditText.class);
    target.lilters = Utils.findRequiredViewAsType(source, R.id.lilters, "field 'lilters'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.date = null;
    target.odometer = null;
    target.total_price = null;
    target.lilters = null;

    dateView.setOnClickListener(null);
    dateView = null;

    this.target = null;
  }
}
