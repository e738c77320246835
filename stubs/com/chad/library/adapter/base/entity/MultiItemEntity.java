// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base) written for AutoCare, not the real library.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which view type it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
