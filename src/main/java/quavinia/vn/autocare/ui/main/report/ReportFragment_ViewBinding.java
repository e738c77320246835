/*
 * Connects ReportFragment's annotated fields to views in an inflated layout and later disconnects
 * them. The constructor looks up each field's view id in the source view and casts it to the
 * field's type, failing when a view is missing or has another type. unbind sets the same fields to
 * null and clears the stored target, so each binding can be cleared only once.
 */
package quavinia.vn.autocare.ui.main.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import lecho.lib.hellocharts.view.ColumnChartView;

import quavinia.vn.autocare.R;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.ln_fuel = Utils.findRequiredViewAsType(source, R.id.ln_fuel, "field 'ln_fuel'", LinearLayout.class);
    target.ln_service = Utils.findRequiredViewAsType(source, R.id.ln_service, "field 'ln_service'", LinearLayout.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", SegmentedGroup.class);
    target.chart_cost_per_km = Utils.findRequiredViewAsType(source, R.id.chart_cost_per_km, "field 'chart_cost_per_km'", ColumnChartView.class);
    target.chart_fuel_per_km = Utils.findRequiredViewAsType(source, R.id.chart_fuel_per_km, "field 'chart_fuel_per_km'", ColumnChartView.class);
    target.chart_cost_per_service = Utils.findRequiredViewAsType(source, R.id.chart_cost_per_service, "field 'chart_cost_per_service'", ColumnChartView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_fuel = Utils.findRequiredViewAsType(source, R.id.tv_fuel, "field 'tv_fuel'", TextView.class);
    target.tv_cost_service = Utils.findRequiredViewAsType(source, R.id.tv_cost_service, "field 'tv_cost_service'", TextView.class);
    target.tv_cost_service_km = Utils.findRequiredViewAsType(source, R.id.tv_cost_service_km, "field 'tv_cost_service_km'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the old view tree.
    target.ln_fuel = null;
    target.ln_service = null;
    target.segment = null;
    target.chart_cost_per_km = null;
    target.chart_fuel_per_km = null;
    target.chart_cost_per_service = null;
    target.tv_price = null;
    target.tv_fuel = null;
    target.tv_cost_service = null;
    target.tv_cost_service_km = null;

    this.target = null;
  }
}
