/*
 * Edits the currently selected auto. When the view is built, the form is filled from
 * AutoSharedPrefrence and the presenter loads the stored image. A tap on the avatar opens the
 * camera through CameraUtils, and onActivityResult takes either a picked or a captured photo and
 * records its file path. The done menu item validates the form, passes the edited auto to
 * AutoSharedPrefrence and asks the presenter to update it. While resumed, the fragment listens on
 * EventBus for a RealmEventBusResult, shows its message and goes back on success.
 */
package quavinia.vn.autocare.ui.auto_crud.edit_auto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.UUID;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;
import quavinia.vn.autocare.ui.auto_crud.AutoCRUDContract;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.ui.common.UISupport;
import quavinia.vn.autocare.utils.CameraUtils;
import quavinia.vn.autocare.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AutoEditFragment extends BaseFragment implements AutoCRUDContract.View.Edit {

	/**
	 * The camera writes its photo under this name, and the camera result reads it back by the same
	 * name. It must stay the same between the two, so it is kept in the saved state.
	 */
	private String fileAvatarName = "car_"+ UUID.randomUUID().toString()+".jpg";
	private Activity activity;

	private View root;
	private AutoCRUDContract.Presenter.Edit presenter;


	/**
	 * File path of the image to save with the auto. It starts as the stored auto's path, is
	 * replaced by a picked or captured photo, and validateInput requires it to be non-empty.
	 */
	private String imageRealPath;

	@BindView(R.id.tool_bar) Toolbar toolbar;
	@BindView(R.id.avatar) RoundedImageView avatar;
	@BindView(R.id.auto_name) EditText autoName;
	@BindView(R.id.auto_odometer) EditText autoOdometer;


	public static AutoEditFragment newInstance() {

		AutoEditFragment fragment = new AutoEditFragment();

		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A re-created fragment first gets a new random name from the field initializer and then
		// takes back the saved one. This way a camera result that arrives after re-creation reads
		// the file the camera was told to write.
		if (savedInstanceState != null) fileAvatarName = savedInstanceState.getString("FILE_AVATAR_NAME");
		// Without this call the fragment's onCreateOptionsMenu is not called, and the done item
		// would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("FILE_AVATAR_NAME", fileAvatarName);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_auto_crud, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;
		switch (item.getItemId()) {
			case R.id.action_done:
				// Only valid input is saved. validateInput has already checked that the odometer
				// text parses as an int, so the parseInt calls below do not throw.
				if (validateInput()) {
					// Both calls get an Auto built the same way: the current auto's id,
					// imageRealPath, and the form's name and odometer.
					new AutoSharedPrefrence(activity, new Auto(
							AutoSharedPrefrence.getCurrentAutoId(activity),
							imageRealPath,
							autoName.getText().toString(),
							Integer.parseInt(autoOdometer.getText().toString())));

					presenter.update(new Auto(
							AutoSharedPrefrence.getCurrentAutoId(activity),
							imageRealPath,
							autoName.getText().toString(),
							Integer.parseInt(autoOdometer.getText().toString())
					));
				}
				// The done item is consumed whether or not the input was valid. Invalid input only
				// shows its errors.
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.fragment_auto_edit, container, false);
		ButterKnife.bind(this, root);

		// showUI also fills the form and calls the presenter, so it runs after ButterKnife.bind
		// and needs setPresenter to have been called already.
		showUI();

		return root;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void showUI() {
		// activity is captured here, at the first view creation, and the toolbar, the preferences
		// reads and the later toasts and results all use it.
		activity = getActivity();

		UISupport.initilizeToolbar(toolbar, activity,"Update auto", R.drawable.ic_back, R.color.white);

		initializeData();
	}

	@Override
	public void initializeData() {
		// Starting from the stored path means that saving without choosing a new photo keeps the
		// current image and passes the image check in validateInput.
		imageRealPath = AutoSharedPrefrence.getCurrentAutoImage(activity);

		autoName.setText(AutoSharedPrefrence.getCurrentAutoName(activity));
		// Appending an empty string turns the stored odometer number into text for the field.
		autoOdometer.setText(AutoSharedPrefrence.getCurrentAutoOdometer(activity)+"");

		presenter.loadImageFromPath(AutoSharedPrefrence.getCurrentAutoImage(activity));
	}

	@Override
	public boolean validateInput() {

		// Errors from an earlier attempt are cleared first, so fields fixed since then show no
		// stale message.
		this.autoName.setError(null);
		this.autoOdometer.setError(null);

		String autoName = this.autoName.getText().toString();
		String autoOdometer = this.autoOdometer.getText().toString();

		// The checks run odometer, then name, then image, and each failure overwrites focusView,
		// so focus lands on the last one that failed. For example, an empty name with a bad
		// odometer focuses the name, and an empty image path focuses the avatar whatever else
		// failed.
		boolean cancel = false;

		// Check that autoOdometer is not empty and not zero
		View focusView = null;
		if (TextUtils.isEmpty(autoOdometer)) {
			this.autoOdometer.setError(getString(R.string.empty_input));
			focusView = this.autoOdometer;
			cancel = true;

		} else {
			try {
				// For example, "0" fails with larger_than_sero. Both "abc" and "3000000000"
				// (beyond int range) throw and fail with invalid_number.
				int odometerInt = Integer.parseInt(autoOdometer);
				if (odometerInt == 0) {
					this.autoOdometer.setError(getString(R.string.larger_than_sero));
					focusView = this.autoOdometer;
					cancel = true;
				}
			} catch (NumberFormatException e) {
				this.autoOdometer.setError(getString(R.string.invalid_number));
				focusView = this.autoOdometer;
				cancel = true;
			}
		}

		if (TextUtils.isEmpty(autoName)){
			this.autoName.setError(getString(R.string.empty_input));
			focusView = this.autoName;
			cancel = true;
		}

		// The image has no error text of its own, so a toast explains the failure.
		if(TextUtils.isEmpty(imageRealPath)) {
			ToastUtils.showLong(activity, R.string.camera_warning);
			focusView = this.avatar;
			cancel = true;
		}

		if (cancel) {
			// focusView is non-null whenever cancel is true, because every branch that sets cancel
			// also sets focusView.
			focusView.requestFocus();
		}

		return !cancel;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// A picked image is accepted whenever data is returned and it can be read. Otherwise
			// a toast says so, and the avatar and the path stay as they were.
			case AutoCare.PICKER_IMAGE_REQUEST_CODE:
				if(data != null) {
					Uri photoUri = data.getData();

					Bitmap selectedImage = null;
					try {
						// A failed decode throws IOException. It is printed and leaves
						// selectedImage null, which the toast branch below handles.
						selectedImage = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), photoUri);
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (selectedImage == null) {
						ToastUtils.showLong(activity, R.string.error_image_found);
						break;
					}

					avatar.setImageBitmap(selectedImage);

					Timber.e(CameraUtils.getRealPathFromUri(activity,photoUri));
					// The content Uri is turned into a file path through CameraUtils, because
					// imageRealPath holds a path and not a Uri.
					imageRealPath = CameraUtils.getRealPathFromUri(activity,photoUri);
				}
				break;

			case AutoCare.CAPTURE_IMAGE_REQUEST_CODE:
				// Only a successful capture is used. Otherwise the avatar and the path stay as
				// they were.
				if (resultCode == Activity.RESULT_OK) {
					// The Uri is rebuilt from fileAvatarName, the same name that accessCamera
					// passed to the camera.
					Uri takenPhotoUri = CameraUtils.getPhotoFileUri(activity, fileAvatarName);
					Bitmap takenImage = CameraUtils.rotateBitmapOrientation(takenPhotoUri.getPath());

					avatar.setImageBitmap(takenImage);

					Timber.e(takenPhotoUri.getPath());
					imageRealPath = takenPhotoUri.getPath();
				}
				break;
		}
	}

	@Override
	public void handleResult(RealmEventBusResult result) {
		ToastUtils.showLong(activity, result.getMessage());

		// Only a successful result leaves the screen. On failure the form stays open for another
		// try.
		if (result.isSuccess())
			activity.onBackPressed();
	}

	@Override
	public void showImage(Bitmap bitmap) {
		if (bitmap != null) {
			avatar.setImageBitmap(bitmap);
		}
	}

	@Override
	public void setPresenter(AutoCRUDContract.Presenter.Edit presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the presenter's background looper together with the fragment.
		presenter.stop();
	}

	@OnClick(R.id.avatar)
	public void accessCamera() {
		// Passes the same fileAvatarName that the CAPTURE_IMAGE_REQUEST_CODE branch of
		// onActivityResult reads back.
		CameraUtils.accessCamera(activity, fileAvatarName, this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering here pairs with registering in onResume. Results reach this fragment only
		// while it is resumed, and each registration is undone before the next one.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		EventBus.getDefault().register(this);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBus(RealmEventBusResult result) {
		Timber.e(result.getMessage());
		handleResult(result);
	}
}
