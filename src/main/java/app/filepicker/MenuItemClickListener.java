/*
 * Handles the row popup menu. The play item asks the listener to open the folder item's uri when
 * the holder uses folder items, and the media item's uri otherwise.
 */
package app.filepicker;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.talvador.videoconverter.videocompressor.R;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final FileSelectorAdapter.FileViewHolder holder;

    public MenuItemClickListener(FileSelectorAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_play:
                if (this.holder.listener != null) {
                    Uri uri = this.holder.useFolderItem ? this.holder.folderItem.uri : this.holder.mediaItem.uri;
                    ((PickerCallbacks) this.holder.listener).openFile(uri, this.holder.useFolderItem);
                }
                break;
        }

        // Returning false reports every menu click as not consumed, play included.
        return false;
    }
}
