/*
 * Bridges row actions back to the fragment. A single delete goes through the same confirmation
 * path as a multi-selection. A row tap toggles selection while the action mode exists, and
 * otherwise plays the video.
 */
package app.output.list;

import android.util.SparseBooleanArray;

public class OutputItemDeleteListener implements OutputAdapter.OutputAdapterListener {
    public final OutputListFragment fragment;

    public OutputItemDeleteListener(OutputListFragment fragment) {
        this.fragment = fragment;
    }


    public void deleteItem(int position) {

        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        sparseBooleanArray.put(position, true);
        fragment.confirmDelete(sparseBooleanArray);
    }

    public void onSelectionClicked(int position) {
        fragment.cursor.moveToPosition(position);
        if (fragment.actionMode != null)
            fragment.toggleSelection(position);
        else
            fragment.playVideo(position);

    }
}
