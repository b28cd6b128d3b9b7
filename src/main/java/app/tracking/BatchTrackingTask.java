/*
 * Loads the saved batch manager from the batch processor path and hands it to a caller.
 * retrieveData keeps the listener, subscribes this task to the file store and starts the read. The
 * store then calls onReadSuccess with the text, parsed through GsonHelper, or onReadFailed. Every
 * callback unsubscribes the task, so one subscription serves one result.
 */
package app.tracking;

import android.net.Uri;
import android.util.Log;

import app.compress.config.StoragePaths;
import encode.settings.BatchManager;
import app.model.MediaFile;
import app.modules.MediaFileAdapter;
import app.modules.UriAdapter;

public class BatchTrackingTask implements FileDataStore.FileListener {

    public TrackingListener listener;
    public FileDataStore store;
    public GsonHelper serializer;

    public BatchTrackingTask(FileDataStore store, GsonHelper serializer) {
        this.store = store;
        this.serializer = serializer;
        // The adapters go onto the helper's shared builder, so every Gson it creates later, for
        // any caller of that helper, includes them.
        this.serializer.gson.registerTypeAdapter(MediaFile.class, new MediaFileAdapter());
        this.serializer.gson.registerTypeAdapter(Uri.class, new UriAdapter());
    }

    public void retrieveData(TrackingListener listener) {
        Log.e("BatchProcessorTrackingTask", "retrieveData: ++");
        this.listener = listener;
        // The task must subscribe before reading, because a missing file reports READ_FAILED at
        // once, within readFile.
        this.store.listeners.add(this);
        store.readFile(StoragePaths.batchProcessorPath);
    }

    @Override
    public void onWriteSuccess() {
        store.listeners.remove(this);
    }

    @Override
    public void onReadFailed() {
        if (listener != null) {
            listener.onFailure();
        }
        store.listeners.remove(this);
    }

    @Override
    public void onWriteFailed() {
        store.listeners.remove(this);
    }

    @Override
    public void onReadSuccess(String data) {
        Log.e("BatchProcessorTrackingTask", "readSuccess: ++" + data);
        BatchManager batchManager = (BatchManager) serializer.fromJson(data, BatchManager.class);
        if (listener != null) {
            listener.onSuccess(batchManager);
        }
        store.listeners.remove(this);
    }

    public interface TrackingListener {
        void onSuccess(BatchManager output);
        void onFailure();
    }
}
