/*
 * Connects the fragment's bound fields to the views of the inflated layout and attaches the date
 * field's click handler. The constructor looks up each view by id and fails when a required view
 * is missing or has the wrong type. It keeps the date view so that unbind can later remove its
 * listener. unbind clears every field and may run only once; a second call throws
 * IllegalStateException.
 */
package quavinia.vn.autocare.ui.services_crud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import quavinia.vn.autocare.R;

public class ServicesCRUDFragment_ViewBinding<T extends ServicesCRUDFragment> implements Unbinder {
  protected T target;

  private View dateView;

  @UiThread
  public ServicesCRUDFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'showDiaglogTimePicker'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    dateView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one burst of taps opens the picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDiaglogTimePicker();
      }
    });
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", EditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", EditText.class);
    target.spinnerServices = Utils.findRequiredViewAsType(source, R.id.services_type, "field 'spinnerServices'", MaterialBetterSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.date = null;
    target.odometer = null;
    target.total_price = null;
    target.spinnerServices = null;

    // Removing the listener drops the view's reference back to the target fragment.
    dateView.setOnClickListener(null);
    dateView = null;

    this.target = null;
  }
}
