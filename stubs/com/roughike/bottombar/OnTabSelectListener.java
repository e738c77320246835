// Stand-in for BottomBar (com.roughike.bottombar) written for AutoCare, not the real library.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

/**
 * Told when the selected tab of a BottomBar changes.
 */
public interface OnTabSelectListener {
    /**
     * @param tabId id of the newly selected tab view
     */
    void onTabSelected(@IdRes int tabId);
}
