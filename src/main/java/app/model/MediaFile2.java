package app.model;

import android.database.Cursor;
import android.net.Uri;

/**
 * A video file of the picker's list.
 */
public class MediaFile2 extends MediaFile {

    public MediaFile2(String path, String name, String size, Uri uri, int duration) {
        super(path, name, size, uri, duration);
    }

    public MediaFile2(Cursor cursor) {
        super(cursor);
    }
}
