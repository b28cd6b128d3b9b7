package app.compressor.ui.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaFile;
import app.ui.reorder.RearrangeableListAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * Drag and swipe handling; the adapter passed in must be a RearrangeableListAdapter, otherwise a
 * move throws ClassCastException.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final ViewHolderMarker adapter;

    public ItemTouchCallback(ViewHolderMarker adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids drag in all four directions without swiping
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return 983055;
        }

        // Lists drag up and down and swipe sideways
        return 208947;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false; // Don't allow dragging between different view types
        }

        // Swap item positions in adapter
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        RearrangeableListAdapter listAdapter = (RearrangeableListAdapter) adapter;
        List<MediaFile> items = listAdapter.items;
        if (items != null) {
            // The backing list is swapped before the adapter is told of the move. A null list skips both,
            // but the move still returns true.
            Collections.swap(items, from, to);
            listAdapter.notifyItemMoved(from, to);
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swiped row is removed from the list the adapter shows.
        RearrangeableListAdapter listAdapter = (RearrangeableListAdapter) adapter;
        int position = viewHolder.getAdapterPosition();
        if (listAdapter.items != null && position >= 0 && position < listAdapter.items.size()) {
            listAdapter.items.remove(position);
            listAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // A zero state skips onItemSelected; super runs for every state.
        if (i != 0) {
            if (viewHolder instanceof SwipeViewHolder) {
                SwipeViewHolder viewItemViewHolder = (SwipeViewHolder) viewHolder;

                viewItemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, i);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha set while swiping, so a reused view does not stay faded.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder viewItemViewHolder = (SwipeViewHolder) viewHolder;
            viewItemViewHolder.onItemClear();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Swiping fades the item out as it moves sideways
        if (actionState == 1) {

            // A 400-pixel-wide item dragged 100 pixels either way gets alpha 1 - 100/400 = 0.75,
            // reaching 0 at the full width.
            final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();

            viewHolder.itemView.setAlpha(alpha);
            // This branch skips super, so the view has to be moved here.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
