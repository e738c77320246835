package quavinia.vn.autocare.ui.common;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Shared set-up of the screens' toolbars.
 */
public class UISupport {

    /**
     * Makes the toolbar the activity's action bar, then sets its title, title colour (a colour
     * resource id) and navigation icon. The navigation click goes back; MainActivity's drawer
     * toggle replaces that listener afterwards.
     */
    public static void initilizeToolbar(Toolbar toolbar, final Activity activity, String title, int navigationIcon, int titleColor) {
        // setSupportActionBar puts the activity's own title on the toolbar, so the title is set
        // after it. Going through the action bar also keeps it when the activity title is applied
        // again later.
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, titleColor));
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * title is a string resource id.
     */
    public static void initilizeToolbar(Toolbar toolbar, Activity activity, int title, int navigationIcon, int titleColor) {
        initilizeToolbar(toolbar, activity, activity.getString(title), navigationIcon, titleColor);
    }
}
