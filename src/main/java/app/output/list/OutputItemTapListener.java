/*
 * Receives confirmed taps from RecyclerTouchListener and does nothing with them. It exposes the
 * fragment so that long presses can toggle selection.
 */
package app.output.list;

import android.view.View;

public class OutputItemTapListener implements RecyclerTouchListener.RecyclerClickListener {
    public final OutputListFragment fragment;

    public OutputItemTapListener(OutputListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
