/*
 * Pairs the drawer's presenter, which loads images from a path or a drawable, closes the drawer
 * and ends its worker, with a view that receives that presenter through BaseView and shows a
 * bitmap, closes the drawer and shows the current auto or its change.
 */
package quavinia.vn.autocare.ui.main.drawer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;

import quavinia.vn.autocare.lib_support.image.RoundedImageView;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface DrawerContract {
    interface Presenter extends BasePresenter {
        /**
         * Loads the image at path straight into the given row image view; AutoAdapter calls it for
         * every bound row.
         */
        void loadImageInAdapter(RoundedImageView roundedImageView, String path);

        void loadImageFromPath(String path);

        void loadImageFromDrawble(Drawable drawable);

        void closeDrawer(DrawerLayout drawerLayout);

        /**
         * Ends the background thread; called when the view is destroyed.
         */
        void stop();
    }

    interface View extends BaseView<Presenter> {

        void closeDrawer();

        void showImage(Bitmap bitmap);

        void showCurrentAuto();

        void showCurrentAutoChanged();
    }
}
