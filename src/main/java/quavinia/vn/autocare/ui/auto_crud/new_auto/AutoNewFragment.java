/*
 * Adds a new vehicle. The screen collects a name, an odometer reading and a photo, either taken
 * with the camera or picked from the gallery. Once they pass validateInput, it hands a new Auto to
 * the presenter to save. The photo path reaches imageRealPath through onActivityResult, and saving
 * is refused without it. While resumed, the fragment listens on the default EventBus. Each
 * RealmEventBusResult posted there is shown as a toast, and a successful one closes the screen
 * through the activity's back action. setPresenter must be called before the done action is used.
 */
package quavinia.vn.autocare.ui.auto_crud.new_auto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * Marks the fragment for PermissionsDispatcher. The READ_EXTERNAL_STORAGE callbacks at the end are
 * reached through AutoNewFragmentPermissionsDispatcher.
 */
@RuntimePermissions
public class AutoNewFragment extends BaseFragment implements AutoCRUDContract.View.New {

    @BindView(R.id.auto_name) EditText autoName;
    @BindView(R.id.auto_odometer) EditText autoOdometer;
    @BindView(R.id.avatar) RoundedImageView avatar;
    @BindView(R.id.tool_bar) Toolbar toolbar;
    private View root;
    private Activity activity;

    /**
     * Generated once per form and kept in the saved state, so the camera writes to this name and
     * onActivityResult later reads back the same file, even from a re-created fragment.
     */
    private String fileAvatarName = "car_" + UUID.randomUUID().toString() + ".jpg";
    /**
     * File path of the chosen photo. It stays null until a gallery pick or a camera capture
     * succeeds, and validateInput refuses to save while it is empty.
     */
    private String imageRealPath = null;

    private AutoCRUDContract.Presenter.New presenter;
    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null inside the fragment.
     */
    public static AutoNewFragment newInstance() {
        AutoNewFragment autoNewFragment = new AutoNewFragment();
        Bundle args = new Bundle();
        autoNewFragment.setArguments(args);
        return autoNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation, this restores the saved name in place of the fresh UUID name built at
        // construction. A camera capture started before the restart is then found under the name
        // it was written to.
        if (savedInstanceState != null) fileAvatarName = savedInstanceState.getString("FILE_AVATAR_NAME");
        // Without this, onCreateOptionsMenu is not called and the done action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FILE_AVATAR_NAME", fileAvatarName);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_auto_crud,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done action reports the event as handled whether or not saving starts. Other items
        // go to the superclass.
        boolean rs = true;
        switch (item.getItemId()){
            case R.id.action_done:
                if (validateInput()){
                    // validateInput has already checked that the odometer text parses as a
                    // non-zero int, so parseInt cannot throw here. Each save gets a new random
                    // UUID as the Auto's id.
                    presenter.save(new Auto(UUID.randomUUID().toString(),imageRealPath ,autoName.getText().toString(),Integer.parseInt(autoOdometer.getText().toString())));
                }
                break;
            default:
                rs = super.onOptionsItemSelected(item);
                break;
        }
        return rs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_auto_new,container,false);
        // Binding must come before showUI, which uses the bound toolbar.
        ButterKnife.bind(this,root);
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
        // Caches the host activity for toasts, the content resolver and the camera helper. Because
        // it is set here, those calls rely on onCreateView having run first.
        activity = getActivity();
        UISupport.initilizeToolbar(toolbar,activity,R.string.auto_crud_title_new,R.drawable.ic_back,R.color.white);
    }

    @Override
    public boolean validateInput() {
        // Clears errors from the previous attempt, so only the current failures are shown.
        autoName.setError(null);
        autoOdometer.setError(null);
        String _autoName = autoName.getText().toString();
        String _autoOdoMeter = autoOdometer.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(_autoOdoMeter)) {
            autoOdometer.setError(getString(R.string.empty_input));
            focusView = autoOdometer;
            cancel = true;
        } else {
            try {
                // Zero is refused. Text that isn't an int, including a value beyond int range such
                // as 99999999999, throws and is reported as an invalid number.
                if (Integer.parseInt(_autoOdoMeter) == 0){
                    autoOdometer.setError(getString(R.string.larger_than_sero));
                    focusView = autoOdometer;
                    cancel = true;
                }
            } catch (NumberFormatException e) {
                autoOdometer.setError(getString(R.string.invalid_number));
                focusView = autoOdometer;
                cancel = true;
            }
        }
        // Checks run in the order odometer, name, photo, and each failure overwrites focusView.
        // The last failing field therefore gets focus: with an empty odometer and an empty name,
        // focus lands on the name.
        if (TextUtils.isEmpty(_autoName)) {
            autoName.setError(getString(R.string.empty_input));
            focusView = autoName;
            cancel = true;
        }
        // The photo is required too. A missing photo shows a toast rather than a field error and
        // moves focus to the avatar.
        if (TextUtils.isEmpty(imageRealPath)){
            ToastUtils.showLong(activity, R.string.camera_warning);
            focusView = avatar;
            cancel = true;
        }
        // Every branch that sets cancel also sets focusView, so focusView is non-null here.
        if (cancel) {
            focusView.requestFocus();
        }
        return !cancel;
    }

    @Override
    public void handleResult(RealmEventBusResult result) {
        ToastUtils.showLong(activity,result.getMessage());
        // Every result is shown, but only a successful one leaves the screen.
        if (result.isSuccess()) activity.onBackPressed();
    }

    @Override
    public void setPresenter(AutoCRUDContract.Presenter.New presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // image picked from the gallery
            case AutoCare.PICKER_IMAGE_REQUEST_CODE:
               // A gallery result with no data leaves the current choice unchanged. The result
               // code is not checked on this path.
               if (data != null){
                   Uri photoUri = data.getData();
                   Bitmap selectedImage = null;
                   try {
                       selectedImage = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), photoUri);
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
                   // An image that can't be read is refused, and the earlier choice stays.
                   if (selectedImage == null) {
                       ToastUtils.showLong(activity, R.string.error_image_found);
                       break;
                   }
                   avatar.setImageBitmap(selectedImage);
                   Timber.e(CameraUtils.getRealPathFromUri(activity,photoUri));
                   // The content Uri is resolved to a file path, and that path is what gets stored
                   // in the Auto.
                   imageRealPath = CameraUtils.getRealPathFromUri(activity,photoUri);
               }
                break;
            // photo taken with the camera
            case AutoCare.CAPTURE_IMAGE_REQUEST_CODE:
                // The capture was started with fileAvatarName in accessCamera, so the same name is
                // used here to find the taken photo. A cancelled capture keeps the earlier choice.
                if (resultCode == Activity.RESULT_OK){
                    Uri takenPhotoUri = CameraUtils.getPhotoFileUri(activity,fileAvatarName);
                    Bitmap takenImage = CameraUtils.rotateBitmapOrientation(takenPhotoUri.getPath());
                    avatar.setImageBitmap(takenImage);
                    Timber.e(takenPhotoUri.getPath());
                    imageRealPath = takenPhotoUri.getPath();
                }
                break;
        }
    }

    @OnClick(R.id.avatar)
    public void accessCamera(){
        // Hands over this fragment and the file name that onActivityResult later uses to find the
        // captured photo.
        CameraUtils.accessCamera(activity,fileAvatarName,this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so results are received only while the
        // fragment is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, because handleResult touches views and the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RealmEventBusResult result){
        Timber.e(result.getMessage());
        handleResult(result);
    }

    /**
     * Package-private so AutoNewFragmentPermissionsDispatcher can call it once
     * READ_EXTERNAL_STORAGE is granted.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void readInternalImage(){

    }
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForExternal(){
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onPermissionDenied(){
    }

}
