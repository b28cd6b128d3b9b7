/*
 * Forwards a click on a row's more button to the adapter, which opens that row's popup menu for
 * the position fixed when the row was bound.
 */
package app.output.list;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {
    public final OutputAdapter adapter;
    public final int position;

    public MenuClickListener(OutputAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showPopupMenu(v, position);
    }
}
