// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base) written for AutoCare, not the real library.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * BaseQuickAdapter whose rows can be swiped away through ItemDragAndSwipeCallback. The callback
 * calls the onItemSwipe* hooks, which pass the row's adapter position on to the listener.
 */
public abstract class BaseItemDraggableAdapter<T> extends BaseQuickAdapter<T> {

    private boolean itemSwipeEnabled;
    private OnItemSwipeListener onItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener) {
        this.onItemSwipeListener = onItemSwipeListener;
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwipeStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (onItemSwipeListener != null) {
            onItemSwipeListener.clearView(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Tells the listener first, while the item is still in the list, then removes the row.
     */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwiped(viewHolder, position);
        }
        getData().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The canvas is clipped to the row's bounds, so the listener draws only behind that row.
     */
    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (onItemSwipeListener != null) {
            View row = viewHolder.itemView;
            canvas.save();
            canvas.clipRect(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
            onItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
            canvas.restore();
        }
    }
}
