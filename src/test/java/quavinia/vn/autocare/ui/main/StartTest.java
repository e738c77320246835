package quavinia.vn.autocare.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;

import static org.junit.Assert.assertEquals;

/**
 * The start: the launcher activity, with no auto stored and with one.
 */
public class StartTest extends AutoCareTestCase {

    @Test
    public void withoutAutoShowsTheAddAutoPlaceholder() {
        MainActivity activity = launch(MainActivity.class, new Intent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_auto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
        assertEquals("Tag here to add new auto", ((TextView) activity.findViewById(R.id.tv_auto_name)).getText().toString());
    }

    @Test
    public void withCurrentAutoShowsItsNameAndTheTabs() {
        storeCurrent(new Auto("a1", null, "civic", 12000));

        MainActivity activity = launch(MainActivity.class, new Intent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_auto).getVisibility());
        assertEquals("Civic", ((TextView) activity.findViewById(R.id.tv_auto_name)).getText().toString());
    }
}
