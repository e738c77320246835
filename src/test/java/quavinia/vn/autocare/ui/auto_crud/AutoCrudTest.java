/*
 * Drives the auto form through MainActivity, the way a user does. Each test opens the form from
 * the main screen's empty_auto or edit_auto view, fills the name and odometer, supplies an image
 * through the avatar's camera/gallery dialog, presses done and then reads the stored auto back
 * from RealmAuto. FileMediaStore is registered only by the tests that take a camera photo. Images
 * are real 8×8 PNG files written by writeImage, because the form receives paths, not pixels.
 */
package quavinia.vn.autocare.ui.auto_crud;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding an auto from the empty main screen, the form's checks, and editing the current auto.
 */
public class AutoCrudTest extends AutoCareTestCase {

    @Test
    public void addAnAutoWithACameraPhoto() throws IOException {
        Robolectric.setupContentProvider(FileMediaStore.class, MediaStore.AUTHORITY);
        MainActivity main = launch(MainActivity.class, new Intent());
        AutoCRUDActivity crud = openNewForm(main);
        fill(crud, "civic", "12000");

        // Item 0 is the camera; its EXTRA_OUTPUT is the file Uri in the app's external pictures
        // folder.
        Intent camera = pickImage(crud, 0);
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // No camera runs here, so the test writes the photo to the path the form chose itself.
        writeImage(new File(photo));
        // A camera result carries no data, so the form has to rely on the output path it asked
        // for.
        shadowOf(crud).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(crud).clickMenuItem(R.id.action_done);
        idle();

        Auto auto = RealmAuto.all().get(0);
        assertEquals("civic", auto.getName());
        assertEquals(12000, auto.getOdometer());
        assertEquals(photo, auto.getImage());
        assertTrue(crud.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main).getVisibility());
        // The stored name stays "civic", but the main screen shows it capitalised as "Civic".
        assertEquals("Civic", ((TextView) main.findViewById(R.id.tv_auto_name)).getText().toString());
    }

    @Test
    public void formSavesNothingUntilNameOdometerAndImageAreGiven() throws IOException {
        AutoCRUDActivity crud = openNewForm(launch(MainActivity.class, new Intent()));
        EditText name = crud.findViewById(R.id.auto_name), odometer = crud.findViewById(R.id.auto_odometer);

        // Pressing done on an empty form must flag both fields and show the camera warning toast.
        shadowOf(crud).clickMenuItem(R.id.action_done);
        assertEquals(crud.getString(R.string.empty_input), name.getError().toString());
        assertEquals(crud.getString(R.string.empty_input), odometer.getError().toString());
        assertEquals(crud.getString(R.string.camera_warning), ShadowToast.getTextOfLatestToast());

        File image = new File(crud.getCacheDir(), "picked.png");
        writeImage(image);
        shadowOf(crud).receiveResult(pickImage(crud, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Odometer "0" is refused with larger_than_sero, while the name error clears once a name
        // is given.
        fill(crud, "civic", "0");
        shadowOf(crud).clickMenuItem(R.id.action_done);
        idle();
        assertNull(name.getError());
        assertEquals(crud.getString(R.string.larger_than_sero), odometer.getError().toString());
        assertTrue(RealmAuto.all().isEmpty());

        // 500 passes the above-zero check, so the only remaining problem is fixed and the auto is
        // saved.
        odometer.setText("500");
        shadowOf(crud).clickMenuItem(R.id.action_done);
        idle();
        assertEquals(image.getPath(), RealmAuto.all().get(0).getImage());
    }

    @Test
    public void editTheCurrentAuto() {
        storeCurrent(new Auto("a1", "/sdcard/car.jpg", "civic", 12000));
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.edit_auto).performClick();
        idle();
        // The edit form is opened with the intent MainActivity actually sent.
        AutoCRUDActivity crud = launchNext(main, AutoCRUDActivity.class);
        assertEquals("Civic", ((EditText) crud.findViewById(R.id.auto_name)).getText().toString());
        assertEquals("12000", ((EditText) crud.findViewById(R.id.auto_odometer)).getText().toString());

        fill(crud, "accord", "13500");
        shadowOf(crud).clickMenuItem(R.id.action_done);
        idle();

        // Looked up by the original id "a1": the edit updates the existing record instead of
        // adding a new one.
        Auto auto = RealmAuto.findBy("id", "a1");
        assertEquals("accord", auto.getName());
        assertEquals(13500, auto.getOdometer());
        // No new image was picked, so the stored path is kept.
        assertEquals("/sdcard/car.jpg", auto.getImage());
        // The shared preferences for the current auto follow the edit, with the name capitalised.
        assertEquals("Accord", AutoSharedPrefrence.getCurrentAutoName(main));
        assertEquals(13500, AutoSharedPrefrence.getCurrentAutoOdometer(main));
        assertTrue(crud.isFinishing());
    }

    @Test
    public void cameraPhotoIsKeptWhenTheFormIsRecreatedWhileTheCameraIsOpen() throws IOException {
        Robolectric.setupContentProvider(FileMediaStore.class, MediaStore.AUTHORITY);
        MainActivity main = launch(MainActivity.class, new Intent());
        // Pass 0 adds a new auto through empty_auto. Pass 1 edits the auto saved in pass 0 through
        // edit_auto, and expects its photo to replace the first one at index 0.
        for (int action = 0; action < 2; action++) {
            main.findViewById(action == 0 ? R.id.empty_auto : R.id.edit_auto).performClick();
            idle();
            AutoCRUDActivity crud = launchNext(main, AutoCRUDActivity.class);
            fill(crud, "civic", "12000");
            pickImage(crud, 0);
            // The pending request is captured before recreation, because its request code and
            // output path must outlive the old activity.
            IntentForResult camera = shadowOf(crud).peekNextStartedActivityForResult();
            String photo = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
            writeImage(new File(photo));

            // Recreates the form while the camera is still open, as a rotation would.
            crud = recreate(crud);
            // The result goes to the new instance, which must still know where the photo was
            // written.
            shadowOf(crud).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
            shadowOf(crud).clickMenuItem(R.id.action_done);
            idle();

            // The restored form has to hold one fragment, not a restored one plus a newly added
            // one.
            assertEquals(1, crud.getSupportFragmentManager().getFragments().size());
            assertEquals(photo, RealmAuto.all().get(0).getImage());
            assertTrue(crud.isFinishing());
        }
    }

    private AutoCRUDActivity openNewForm(MainActivity main) {
        // empty_auto is the entry point when no auto exists yet.
        main.findViewById(R.id.empty_auto).performClick();
        idle();
        return launchNext(main, AutoCRUDActivity.class);
    }

    private static void fill(Activity crud, String name, String odometer) {
        ((EditText) crud.findViewById(R.id.auto_name)).setText(name);
        ((EditText) crud.findViewById(R.id.auto_odometer)).setText(odometer);
    }

    /** Taps the avatar and the item (0 camera, 1 gallery); returns the intent the form started. */
    private static Intent pickImage(Activity crud, int item) {
        crud.findViewById(R.id.avatar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
        return shadowOf(crud).peekNextStartedActivityForResult().intent;
    }

    private static void writeImage(File file) throws IOException {
        // Creates the parent folder in case it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real, decodable 8×8 PNG, so code that reads the image gets valid data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Robolectric has no media store, which the platform asks to scan a camera's file:// output
     * (apps targeting below R); this one hands back the scanned file's own Uri.
     */
    private static final class FileMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Treats the string argument as the file path and hands back that file's Uri under
         * EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * A null cursor makes getRealPathFromUri fall back to uri.getPath() for any Uri under this
         * authority.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }
}
