package app.model;

import android.database.Cursor;
import android.net.Uri;

/**
 * A file of the picker's audio list, or of a folder's list.
 */
public class FolderItem extends MediaFile {

    public FolderItem(String path, String name, String size, Uri uri, int duration) {
        super(path, name, size, uri, duration);
    }

    public FolderItem(Cursor cursor) {
        super(cursor);
    }
}
