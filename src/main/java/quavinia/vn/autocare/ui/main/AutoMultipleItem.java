/*
 * Pairs an Auto with an integer view type so that a multi-type list adapter can ask each row which
 * layout to use through getItemType. NORMAL and CHOOSEN are the two types defined here, and both
 * fields can be changed after construction.
 */
package quavinia.vn.autocare.ui.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import quavinia.vn.autocare.data.local.Auto;

public class AutoMultipleItem implements MultiItemEntity {
    public static final int NORMAL = 0;
    public static final int CHOOSEN = 1;

    private int itemType;

    private Auto auto;

    public AutoMultipleItem(int itemType, Auto auto) {
        this.itemType = itemType;
        this.auto = auto;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Auto getAuto() {
        return auto;
    }

    public void setAuto(Auto auto) {
        this.auto = auto;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
