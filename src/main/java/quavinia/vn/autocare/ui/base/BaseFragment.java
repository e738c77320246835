/*
 * Shared parent of the app's fragments, built on the support-library Fragment. It adds no members.
 */
package quavinia.vn.autocare.ui.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
