package app.compress.player;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.outputScreen.VideoPlayActivity;

/**
 * What a user can do with one output file: play it in the app's player or share it through the
 * media provider's uri for it.
 */
public class ItemsHelper {
    public final Activity activity;

    public ItemsHelper(Activity activity) {
        this.activity = activity;
    }

    public void play(String path) {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra("video_path", path));
    }

    public void share(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, getContentUri(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    /**
     * The media provider's uri for the file, or a file uri when the provider has no row for it.
     */
    public Uri getContentUri(String path) {
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = activity.getContentResolver().query(files, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(files, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse("file://" + path);
    }
}
