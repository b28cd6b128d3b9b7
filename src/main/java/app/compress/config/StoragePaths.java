/*
 * Absolute paths under a VideoCompressor folder on external storage: a hidden .cache folder and
 * three JSON data files inside it; rootDir already ends with a separator, so cacheDir adds none.
 */
package app.compress.config;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static String rootDir = Environment.getExternalStorageDirectory() + "/VideoCompressor" +File.separator;
    public static String cacheDir =rootDir+ ".cache";
    
    //Data files
    public static final String processingInfoPath = cacheDir+ "/processingInfoTracker.json";
    public static final String selectedFilesPath = cacheDir+ "/selectedFiles.json";
    public static final String batchProcessorPath = cacheDir+ "/batch_processor.json";
}
