package app.video.compressor.core.screens.util;

import android.media.MediaScannerConnection;

import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import java.io.File;

import app.compress.config.StoragePaths;

/**
 * Hands the files in the app's folder to the media scanner, so that the outputs tab lists them.
 */
public class MediaScanTask implements Runnable {

    @Override
    public void run() {
        File[] files = new File(StoragePaths.rootDir).listFiles();
        if (files != null) {
            String[] paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                paths[i] = files[i].getPath();
            }
            MediaScannerConnection.scanFile(CustomApplication.getAppContext(), paths, null, null);
        }
    }
}
