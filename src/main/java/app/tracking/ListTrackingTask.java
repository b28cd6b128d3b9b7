/*
 * Saves and restores the selected MediaFile list as JSON at the selected files path, through
 * FileDataStore. load posts a runnable to a Handler on the calling thread; that runnable records
 * the callback, subscribes and starts the read. storeList subscribes and writes the serialized
 * list. Every listener method unsubscribes the task, so each subscription serves one result.
 */
package app.tracking;

import android.net.Uri;
import android.os.Handler;

import app.compress.config.StoragePaths;
import app.model.MediaFile;
import app.modules.MediaFileAdapter;
import app.modules.UriAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListTrackingTask implements FileDataStore.FileListener {
    public FileDataStore store;
    public ListCallback callback;
    public GsonHelper serializer;

    public ListTrackingTask(FileDataStore store, GsonHelper serializer) {
        this.store = store;
        this.serializer = serializer;
        this.serializer.gson.registerTypeAdapter(MediaFile.class, new MediaFileAdapter());
        this.serializer.gson.registerTypeAdapter(Uri.class, new UriAdapter());
    }

    public void load(ListCallback callback) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is assigned only when the runnable runs, so an earlier callback
                // stays in place until then.
                ListTrackingTask.this.callback = callback;
                store.listeners.add(ListTrackingTask.this);
                store.readFile(StoragePaths.selectedFilesPath);
            }
        });
    }

    public void storeList(List<MediaFile> files) {
        store.listeners.add(this);
        // Write results are only used to unsubscribe; no caller is told.
        store.writeFile(serializer.toJson(files), StoragePaths.selectedFilesPath);
    }

    @Override
    public void onWriteSuccess() {
        store.listeners.remove(this);
    }

    @Override
    public void onReadFailed() {
        if (this.callback != null) {
            callback.onFailure();
        }
        store.listeners.remove(this);
    }

    @Override
    public void onWriteFailed() {
        store.listeners.remove(this);
    }

    @Override
    public void onReadSuccess(String data) {
        // The Gson comes from the helper's builder, so the MediaFile and Uri adapters apply.
        Gson jsonParser = serializer.gson.create();
        // The parse type is List with the single argument MediaFile.
        Type type_ = TypeToken.getParameterized(List.class, MediaFile.class).getType();
        // The cast relies on Gson building an ArrayList for a List type.
        ArrayList<MediaFile> outputList = (ArrayList<MediaFile>) jsonParser.fromJson(data, type_);
        if (callback != null) {
            this.callback.onSuccess(outputList);
        }
        store.listeners.remove(this);
    }

    public interface ListCallback {
        void onFailure();

        void onSuccess(ArrayList<MediaFile> outputList);
    }
}
