package app.tracking;

import android.net.Uri;
import android.os.Handler;

import app.compress.config.StoragePaths;
import app.modules.MediaFile;
import app.modules.MediaFileAdapter;
import app.modules.UriAdapter;

import d.i.f.k_2;

import java.lang.reflect.ParameterizedType;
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
        // Same adapter pair as BatchTrackingTask, so MediaFile and Uri fields can be parsed.
        this.serializer.gson.a(MediaFile.class, new MediaFileAdapter());
        this.serializer.gson.a(Uri.class, new UriAdapter());
    }

    /**
     * Registration and the read are posted to the calling thread's Handler. load returns before
     * the read starts, and results arrive on that looper.
     */
    public void load(ListCallback callback) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ListTrackingTask.this.callback = callback;
                store.listeners.add(ListTrackingTask.this);
                store.readFile(StoragePaths.selectedFilesPath);
            }
        });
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
        k_2 jsonParser = serializer.gson.a();
        // The parse type is built from List with the single argument MediaFile. A null result
        // throws NullPointerException at once.
        ParameterizedType listType = d.i.f.b0.a.a(null, List.class, new Type[]{MediaFile.class});
        if (listType == null) {
            throw new NullPointerException();
        }
        Type type_ = d.i.f.b0.a.a(listType);
        d.i.f.b0.a.d(type_);
        type_.hashCode();
        ArrayList<MediaFile> outputList = (ArrayList<MediaFile>) jsonParser.a(data, type_);
        // With no callback the parsed list is discarded, but the task still unregisters.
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
