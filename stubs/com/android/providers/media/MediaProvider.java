/*
 * Stand-in for the host's media provider (content://media), which Robolectric does not have. It
 * answers MediaStore.Files queries over the files on the emulated external storage: each query
 * loads the files into an in-memory SQLite table (sqlite-jdbc, with a REGEXP function) and runs the
 * app's own selection, arguments and order on it. Deleting a row deletes its file, as Android does.
 * The host (the start and the tests) registers it under the "media" authority.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import com.arthenica.mobileffmpeg.usecase.MobileFFmpeg;

import org.json.JSONObject;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class MediaProvider extends ContentProvider {
    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "3gp", "3gpp", "mov", "flv", "avi", "mpg",
            "m4v", "mpeg", "vob", "wmv", "webm", "mts", "ts", "m2ts", "m2t");
    private static final List<String> AUDIO = Arrays.asList("mp3", "aac", "m4a", "wav", "ogg", "flac");
    private static final String COLUMNS = "_id INTEGER, _data TEXT, _display_name TEXT, title TEXT, _size INTEGER, "
            + "date_added INTEGER, date_modified INTEGER, mime_type TEXT, media_type INTEGER, duration INTEGER";
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The collection named by the URI is ignored; only a trailing id narrows the rows. A Video or
     * Audio URI therefore sees every file here, unlike Android's provider, which limits rows to
     * that collection.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:")) {
            org.sqlite.Function.create(db, "REGEXP", new org.sqlite.Function() {
                @Override
                protected void xFunc() throws SQLException {
                    String text = value_text(1);
                    result(text != null && Pattern.compile(value_text(0)).matcher(text).find() ? 1 : 0);
                }
            });
            db.createStatement().execute("CREATE TABLE files (" + COLUMNS + ")");
            try (PreparedStatement insert = db.prepareStatement("INSERT INTO files VALUES (?,?,?,?,?,?,?,?,?,?)")) {
                addFiles(insert, Environment.getExternalStorageDirectory());
            }
            String where = selection == null ? "1" : "(" + selection + ")";
            String id = uri.getPathSegments().size() > 2 ? uri.getLastPathSegment() : null;
            if (id != null) {
                where += " AND _id = " + Long.parseLong(id);
            }
            String sql = "SELECT " + (projection == null ? "*" : String.join(",", projection)) + " FROM files WHERE " + where
                    + (sortOrder == null ? "" : " ORDER BY " + sortOrder);
            try (PreparedStatement query = db.prepareStatement(sql)) {
                for (int i = 0; selectionArgs != null && i < selectionArgs.length; i++) {
                    query.setString(i + 1, selectionArgs[i]);
                }
                ResultSet rows = query.executeQuery();
                int count = rows.getMetaData().getColumnCount();
                String[] names = new String[count];
                for (int i = 0; i < count; i++) {
                    names[i] = rows.getMetaData().getColumnName(i + 1);
                }
                MatrixCursor cursor = new MatrixCursor(names);
                while (rows.next()) {
                    Object[] row = new Object[count];
                    for (int i = 0; i < count; i++) {
                        row[i] = rows.getObject(i + 1);
                    }
                    cursor.addRow(row);
                }
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
        } catch (SQLException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private void addFiles(PreparedStatement insert, File dir) throws SQLException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(insert, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
            int type = VIDEO.contains(ext) ? 3 : AUDIO.contains(ext) ? 2 : 0;
            Long id = ids.get(file.getPath());
            if (id == null) {
                id = (long) ids.size() + 1;
                ids.put(file.getPath(), id);
            }
            insert.setLong(1, id);
            insert.setString(2, file.getPath());
            insert.setString(3, name);
            insert.setString(4, dot < 0 ? name : name.substring(0, dot));
            insert.setLong(5, file.length());
            insert.setLong(6, file.lastModified() / 1000);
            insert.setLong(7, file.lastModified() / 1000);
            insert.setString(8, type == 3 ? "video/" + ext : type == 2 ? "audio/" + ext : null);
            insert.setInt(9, type);
            insert.setLong(10, type == 0 ? 0 : duration(file));
            insert.executeUpdate();
        }
    }

    private long duration(File file) {
        String key = file.getPath() + ":" + file.lastModified();
        Long duration = durations.get(key);
        if (duration == null) {
            duration = 0L;
            String info = MobileFFmpeg.getInstance().getMediaInformation(file.getPath());
            try {
                duration = (long) (new JSONObject(info).getJSONObject("format").optDouble("duration", 0) * 1000);
            } catch (Exception e) {
                // an unreadable file has no duration
            }
            durations.put(key, duration);
        }
        return duration;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = Long.parseLong(uri.getLastPathSegment());
        for (Map.Entry<String, Long> entry : ids.entrySet()) {
            if (entry.getValue() == id) {
                new File(entry.getKey()).delete();
                ids.remove(entry.getKey());
                getContext().getContentResolver().notifyChange(uri, null);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
