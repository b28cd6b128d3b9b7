/*
 * Builds the Intent that opens VideoCompressorActivity for one MediaFile, packing its path, name,
 * duration, URI string, the file object itself and the requested CompressorKind as extras. The
 * receiving screen must read the same key strings, and selectedFile.uri must be non-null because
 * toString() is called on it.
 */
package app.compress.core.di;

import android.app.Activity;
import android.content.Intent;

import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import app.model.MediaFile;
import app.task.CompressorKind;

public class CompressorIntentFactory {

    public Activity activity;

    public CompressorIntentFactory(Activity activity)
    {
        this.activity = activity;
    }

    public Intent createIntent(MediaFile selectedFile, CompressorKind requestedFor)
    {

        Intent intent = new Intent(activity, VideoCompressorActivity.class);
        intent.putExtra("path", selectedFile.path);
        intent.putExtra("name", selectedFile.getName());
        intent.putExtra("duration", selectedFile.duration);
        intent.putExtra("requested_for", requestedFor);
        intent.putExtra("SELECTED_FILE", selectedFile);
        intent.putExtra("file_uri", selectedFile.uri.toString());
        return intent;
    }

}
