package app.compressor.ui.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.compressor.main.media.MediaFile;
import app.ui.reorder.RearrangeableListAdapter;

import c.t.e.j_2;

import java.util.Collections;
import java.util.List;

/**
 * Drag and swipe handling; the adapter passed in must be a RearrangeableListAdapter, otherwise a
 * move throws ClassCastException.
 */
public class ItemTouchCallback extends j_2.d_2 {

    public final ViewHolderMarker adapter;

    public ItemTouchCallback(ViewHolderMarker adapter) {
        this.adapter = adapter;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        // Grids drag in all four directions without swiping
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return 983055;
        }

        // Lists drag up and down and swipe sideways
        return 208947;
    }

    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.c0 viewHolder, RecyclerView.c0 target) {

        if (viewHolder.g != target.g) {
            return false; // Don't allow dragging between different view types
        }

        // Swap item positions in adapter
        int from = viewHolder.k();
        int to = target.k();
        RearrangeableListAdapter listAdapter = (RearrangeableListAdapter) adapter;
        List<MediaFile> items = listAdapter.items;
        if (items != null) {
            // The backing list is swapped before a_4 receives from and to. A null list skips both,
            // but the move still returns true.
            Collections.swap(items, from, to);
            listAdapter.a_4.a(from, to);
        }

        return true;
    }

    @Override
    public void a(RecyclerView.c0 viewHolder, int i) {
        // A zero state skips onItemSelected; super runs for every state.
        if (i != 0) {
            if (viewHolder instanceof SwipeViewHolder) {
                SwipeViewHolder viewItemViewHolder = (SwipeViewHolder) viewHolder;

                viewItemViewHolder.onItemSelected();
            }
        }
        super.a(viewHolder, i);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        super.a(recyclerView, viewHolder);
        // Resets the alpha set while swiping, so a reused view does not stay faded.
        viewHolder.b.setAlpha(1.0f);
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder viewItemViewHolder = (SwipeViewHolder) viewHolder;
            viewItemViewHolder.onItemClear();
        }
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.c0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Swiping fades the item out as it moves sideways
        if (actionState == 1) {

            // A 400-pixel-wide item dragged 100 pixels either way gets alpha 1 - 100/400 = 0.75,
            // reaching 0 at the full width.
            final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.b.getWidth();

            viewHolder.b.setAlpha(alpha);
            // This branch skips super, so the view has to be moved here.
            viewHolder.b.setTranslationX(dX);
        } else {
            super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
