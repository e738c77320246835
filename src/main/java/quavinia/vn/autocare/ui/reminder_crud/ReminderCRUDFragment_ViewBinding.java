/*
 * Connects ReminderCRUDFragment's annotated fields to the views in its inflated layout, and wires
 * the value field's click to showDiaglogTimePicker, as ButterKnife's bind call does for this
 * fragment. The constructor looks up each required view by id, failing if one is missing or has
 * the wrong type, and keeps the value view so its listener can be removed later. unbind reverses
 * this by nulling every bound field and the listener, and it can run only once.
 */
package quavinia.vn.autocare.ui.reminder_crud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import quavinia.vn.autocare.R;

public class ReminderCRUDFragment_ViewBinding<T extends ReminderCRUDFragment> implements Unbinder {
	protected T target;
	
	/**
	 * The value view is kept separately because unbind clears the target's value field before it
	 * removes the click listener.
	 */
	private View valueView;
	
	@UiThread
	public ReminderCRUDFragment_ViewBinding(final T target, View source) {
		this.target = target;
		
		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
		view = Utils.findRequiredView(source, R.id.value, "field 'value' and method 'showDiaglogTimePicker'");
		target.value = Utils.castView(view, R.id.value, "field 'value'", EditText.class);
		valueView = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so quick taps do not trigger the
		// picker call again and again.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showDiaglogTimePicker();
			}
		});
		target.repeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", EditText.class);
		target.spinnerServices = Utils.findRequiredViewAsType(source, R.id.services_type, "field 'spinnerServices'", MaterialBetterSpinner.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
		target.rbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rbDate'", RadioButton.class);
		target.rbOdometer = Utils.findRequiredViewAsType(source, R.id.rb_odometer, "field 'rbOdometer'", RadioButton.class);
		target.tILValue = Utils.findRequiredViewAsType(source, R.id.tIL_value, "field 'tILValue'", TextInputLayout.class);
		target.tILRepeat = Utils.findRequiredViewAsType(source, R.id.tIL_repeat, "field 'tILRepeat'", TextInputLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target doubles as the bound flag: null means unbind has already run, so a second call
		// throws.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.toolbar = null;
		target.value = null;
		target.repeat = null;
		target.spinnerServices = null;
		target.radioGroup = null;
		target.rbDate = null;
		target.rbOdometer = null;
		target.tILValue = null;
		target.tILRepeat = null;
		
		valueView.setOnClickListener(null);
		valueView = null;
		
		this.target = null;
	}
}
