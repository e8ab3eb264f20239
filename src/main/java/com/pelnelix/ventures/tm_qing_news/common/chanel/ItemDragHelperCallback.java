/*
 * Lets rows of a RecyclerView be dragged through ItemTouchHelper. getMovementFlags decides at
 * touch time whether a row may move and in which directions, and onMove runs each time the dragged
 * row passes another row. onSelectedChanged and clearView bracket the gesture, so a draggable row
 * hears onItemSelected at pick-up and onItemFinish at drop. No state is kept between calls.
 */
package com.pelnelix.ventures.tm_qing_news.common.chanel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag support of the channel editor: rows that are IOnDragVHListener may be dragged within the
 * same kind of row, and the adapter (IOnItemMoveListener) moves them. No swipe, no long-press
 * start (the adapter starts drags itself).
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Rows that are not IOnDragVHListener get no flags, so they can be neither dragged nor
        // swiped.
        if (!(viewHolder instanceof IOnDragVHListener)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags;
        // In a grid a row can move into the next column, so sideways moves are allowed too; any
        // other layout manager gets up and down only.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // 不同类型的行之间不能拖动
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof IOnItemMoveListener) {
            ((IOnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // True is returned whenever the two view types match, whether or not the adapter took the
        // move.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof IOnDragVHListener) {
            ((IOnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof IOnDragVHListener) {
            ((IOnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
