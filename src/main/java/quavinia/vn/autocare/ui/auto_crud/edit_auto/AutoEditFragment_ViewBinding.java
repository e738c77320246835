/*
 * Connects AutoEditFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's field and makes a click on the avatar call accessCamera. unbind
 * clears those fields and the click listener again. The binding has to be built after the layout
 * is inflated, and unbind can succeed only once.
 */
package quavinia.vn.autocare.ui.auto_crud.edit_auto;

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

public class AutoEditFragment_ViewBinding<T extends AutoEditFragment> implements Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can remove the click listener from the same view.
	 */
	private View avatarView;

	@UiThread
	public AutoEditFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
		View view;
		view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'accessCamera'");
		target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
		avatarView = view;
		// DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
		// double tap starts accessCamera once.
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
		// target is set to null at the end of unbind, so a second call fails at this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.toolbar = null;
		target.avatar = null;
		target.autoName = null;
		target.autoOdometer = null;

		// Removing the listener means the avatar view no longer holds the fragment through it.
		avatarView.setOnClickListener(null);
		avatarView = null;

		this.target = null;
	}
}
