/*
 * Tests what the launcher activity shows with no auto stored and with a current one. Without an
 * auto, a placeholder replaces the main content. With one, the main content and the auto's name
 * are shown. If the auto's photo path points to no file, the default avatar is drawn and an error
 * toast appears.
 */
package quavinia.vn.autocare.ui.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher activity, with no auto stored and with one.
 */
public class StartTest extends AutoCareTestCase {

    @Test
    public void withoutAutoShowsTheAddAutoPlaceholder() {
        // No auto is stored in this test.
        MainActivity activity = launch(MainActivity.class, new Intent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_auto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
        // The name line shows the add-auto prompt in place of an auto name.
        assertEquals("Tag here to add new auto", ((TextView) activity.findViewById(R.id.tv_auto_name)).getText().toString());
    }

    @Test
    public void withCurrentAutoShowsItsNameAndTheTabs() {
        storeCurrent(new Auto("a1", null, "civic", 12000));

        MainActivity activity = launch(MainActivity.class, new Intent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_auto).getVisibility());
        // The stored name "civic" is shown as "Civic".
        assertEquals("Civic", ((TextView) activity.findViewById(R.id.tv_auto_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics decode a bitmap from any path
    public void withCurrentAutoWhosePhotoIsGoneShowsTheDefaultAvatarAndSaysSo() {
        // The photo path names a file that does not exist.
        storeCurrent(new Auto("a1", "/nonexistent/autocare/civic.jpg", "civic", 12000));

        MainActivity activity = launch(MainActivity.class, new Intent());
        // The drawer loads on its own background looper and answers on the main one: idle both in turn.
        for (int round = 0; round < 3; round++) {
            // Three rounds let work that one looper posts to the other run as well, before the
            // avatar is checked.
            for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        }

        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.avatar)).getDrawable();
        BitmapDrawable avatar = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.ic_auto_avatar);
        // The drawables are different objects, so their bitmaps are compared pixel by pixel with
        // sameAs.
        assertTrue(shown.getBitmap().sameAs(avatar.getBitmap()));
        // The toast must carry the app's image error string.
        assertEquals(activity.getString(R.string.error_image_found), ShadowToast.getTextOfLatestToast());
    }
}
