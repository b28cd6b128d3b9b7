/*
 * Handles a row's popup menu. The play item, when the holder has a listener, opens the row's uri
 * through PickerCallbacks.openFile: folderItem's uri for folder rows, fileItem's otherwise. Every
 * click returns false, so it is reported as not consumed.
 */
package app.filepicker;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.talvador.videoconverter.videocompressor.R;

public class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final FileListAdapter.FileViewHolder viewHolder;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_play && this.viewHolder.listener != null) {
            Uri uri;
            if (this.viewHolder.isFolderRow) {
                uri = this.viewHolder.folderItem.uri;
            } else {
                uri = this.viewHolder.fileItem.uri;
            }
            ((PickerCallbacks) this.viewHolder.listener).openFile(uri, this.viewHolder.isFolderRow);
        }
        return false;
    }

    public MenuItemClickHandler(FileListAdapter.FileViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
