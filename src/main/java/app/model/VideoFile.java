package app.model;

import android.database.Cursor;
import android.net.Uri;

/**
 * A video file of the picker's list.
 */
public class VideoFile extends MediaFile {

    public VideoFile(String path, String name, String size, Uri uri, int duration) {
        super(path, name, size, uri, duration);
    }

    public VideoFile(Cursor cursor) {
        super(cursor);
    }
}
