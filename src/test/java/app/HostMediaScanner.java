package app;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's media scanner: a scanned path is announced on the media provider's URI, as Android's
 * scanner does once it has added the file, so the loaders watching it reload.
 */
@Implements(MediaScannerConnection.class)
public class HostMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        context.getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
    }
}
