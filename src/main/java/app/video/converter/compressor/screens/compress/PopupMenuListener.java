/*
 * Forwards each item click of a popup menu to the wrapped listener and returns its answer, which
 * tells the menu whether the click was handled.
 */
package app.video.converter.compressor.screens.compress;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Hands a popup menu's item clicks to a listener.
 */
public class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenu.OnMenuItemClickListener listener;

    public PopupMenuListener(PopupMenu.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return listener.onMenuItemClick(item);
    }
}
