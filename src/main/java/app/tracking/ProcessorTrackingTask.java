/*
 * Relays file store results for a saved ProcessingState: write results go to callback, and reads
 * go to listener with the JSON parsed as ProcessingState. No method here subscribes or starts any
 * I/O. The caller sets the matching field, adds the task to store.listeners and calls readFile or
 * writeFile. Each result unsubscribes the task.
 */
package app.tracking;

import app.model.ProcessingState;

public class ProcessorTrackingTask implements FileDataStore.FileListener {
    public FileDataStore store;
    public GsonHelper serializer;
    public ProcessorResultListener listener;
    public ProcessorCallback callback;

    public ProcessorTrackingTask(FileDataStore store, GsonHelper serializer) {
        this.store = store;
        this.serializer = serializer;
    }

    @Override
    public void onWriteFailed() {
        callback.onError();
        store.listeners.remove(this);
    }

    @Override
    public void onWriteSuccess() {
        callback.onSuccess();
        store.listeners.remove(this);
    }

    @Override
    public void onReadFailed() {
        listener.onFailure();
        store.listeners.remove(this);
    }

    @Override
    public void onReadSuccess(String output) {
        ProcessingState state = (ProcessingState) serializer.fromJson(output, ProcessingState.class);
        listener.onResult(state);
        store.listeners.remove(this);
    }

    public interface ProcessorCallback {
        void onSuccess();

        void onError();
    }

    public interface ProcessorResultListener {
        void onFailure();

        void onResult(ProcessingState state);
    }
}
