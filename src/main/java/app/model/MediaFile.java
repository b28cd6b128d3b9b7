package app.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A media file on the device: its path, display name, size in bytes (as text), content uri and
 * duration in milliseconds. Rows of the media provider and files picked by path both become one.
 */
public class MediaFile implements Parcelable {
    public String path;
    public String name;
    public String size;
    public Uri uri;
    public int duration;
    /** Seconds since the epoch, as the media provider gives it; 0 when not known. */
    public long dateModified;

    public MediaFile(String path, String name, String size, Uri uri, int duration) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.uri = uri;
        this.duration = duration;
    }

    /**
     * Reads the current row of a media provider cursor (the external Files table).
     */
    public MediaFile(Cursor cursor) {
        this(column(cursor, MediaStore.MediaColumns.DATA), column(cursor, MediaStore.MediaColumns.DISPLAY_NAME),
                column(cursor, MediaStore.MediaColumns.SIZE),
                ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))), 0);
        String duration = column(cursor, "duration");
        this.duration = duration == null ? 0 : (int) Double.parseDouble(duration);
        String date = column(cursor, MediaStore.MediaColumns.DATE_MODIFIED);
        this.dateModified = date == null ? 0 : Long.parseLong(date);
        if (name == null && path != null) {
            name = path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }

    public String getName() {
        return name;
    }

    /**
     * The name without its extension.
     */
    public String getTitle() {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The duration as m:ss (h:mm:ss from an hour), or "<unknown>" without one.
     */
    public String getDuration() {
        if (duration <= 0) {
            return "<unknown>";
        }
        long s = duration / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /**
     * The day the file was last changed, or "<unknown>".
     */
    public String getCreatedAt() {
        return dateModified <= 0 ? "<unknown>"
                : DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(dateModified * 1000));
    }

    /**
     * The size as B, KB, MB or GB, or "<unknown>".
     */
    public String getFileSizeText() {
        double bytes = getSize() * 1024 * 1024;
        if (bytes < 0) {
            return "<unknown>";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (bytes >= 1024 && unit < units.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", bytes, units[unit]);
    }

    /**
     * The size in megabytes, as the estimated output size is given, or -1 when it is not known.
     */
    public double getSize() {
        try {
            return Double.parseDouble(size) / 1024 / 1024;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeParcelable(uri, flags);
        dest.writeInt(duration);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new VideoFile(in.readString(), in.readString(), in.readString(),
                    (Uri) in.readParcelable(Uri.class.getClassLoader()), in.readInt());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
