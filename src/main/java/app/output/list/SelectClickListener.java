/*
 * Forwards a row tap, with the position fixed at bind time, to the adapter's listener, which
 * toggles selection or plays the video.
 */
package app.output.list;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {
    public final OutputAdapter adapter;
    public final int position;

    public SelectClickListener(OutputAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((OutputItemDeleteListener) adapter.listener).onSelectionClicked(position);
    }
}
