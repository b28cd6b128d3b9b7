package app.video.converter.compressor.model;

import android.database.Cursor;
import android.provider.MediaStore;

import app.model.MediaFile;

/**
 * A compressed file of the outputs tab, read from a media provider row, with its title and media
 * type; toString gives the info dialog's text.
 */
public class OutputFileInfo extends MediaFile {
    public String title;
    public int mediaType;

    public OutputFileInfo(Cursor cursor) {
        super(cursor);
        title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
        mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
    }

    @Override
    public String toString() {
        return "Name: " + name + "\nSize: " + getFileSizeText() + "\nDuration: " + getDuration()
                + "\nPath: " + path;
    }
}
