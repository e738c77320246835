/*
 * Fills the alarm fragment's four view fields from the source view and clears them again in
 * unbind. The binding holds the fragment as its target until unbind, which nulls that reference
 * last, so a second unbind throws instead of clearing twice.
 */
package quavinia.vn.autocare.ui.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;

/**
 * Binds the alarm screen's views by id. findRequiredViewAsType throws when a view is missing from
 * the layout or has a different type.
 */
public class AlarmFragment_ViewBinding<T extends AlarmFragment> implements Unbinder {
	protected T target;

	@UiThread
	public AlarmFragment_ViewBinding(T target, View source) {
		this.target = target;

		// The lookups run in order, so a missing view stops the constructor and leaves every field
		// after it unset.
		target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
		target.nameOfAuto = Utils.findRequiredViewAsType(source, R.id.name_of_auto, "field 'nameOfAuto'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.message = null;
		target.nameOfAuto = null;
		target.toolbar = null;
		target.avatar = null;

		// Nulling target here is what the check above uses to spot a repeated unbind.
		this.target = null;
	}
}
