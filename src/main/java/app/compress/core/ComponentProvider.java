package app.compress.core;

import app.tracking.BatchTrackingTask;
import app.tracking.FileDataStore;
import app.tracking.GsonHelper;
import app.tracking.ListTrackingTask;
import app.tracking.ProcessorTrackingTask;

/**
 * Lazily builds the tracking components. All three trackers share one FileDataStore and one
 * GsonHelper. A field set beforehand is used instead of a new object. The getters do no locking,
 * so one instance per field holds only when called from one thread.
 */
public class ComponentProvider {
    public BatchTrackingTask compressedFileWriter;
    public FileDataStore helper;
    public GsonHelper objectSerializer;
    public ProcessorTrackingTask processorCheckpointTracker;
    public ListTrackingTask selectedFileTracker;
    public BatchTrackingTask getProcessor() {
        if (compressedFileWriter == null) {
            compressedFileWriter = new BatchTrackingTask(
                    getHelper(), getRepository());
        }
        return compressedFileWriter;
    }
    
    public FileDataStore getHelper() {
        if (helper == null) {
            helper = new FileDataStore();
        }
        return helper;
    }
    
    public GsonHelper getRepository() {
        if (objectSerializer == null) {
            objectSerializer = new GsonHelper();
        }
        return objectSerializer;
    }
    
    public ProcessorTrackingTask getQueue() {
        if (processorCheckpointTracker == null) {
            processorCheckpointTracker = new ProcessorTrackingTask(
                    getHelper(), getRepository());
        }
        return processorCheckpointTracker;
    }
    
    public ListTrackingTask getTracker() {
        if (selectedFileTracker == null) {
            selectedFileTracker = new ListTrackingTask(
                    getHelper(), getRepository());
        }
        return selectedFileTracker;
    }
}
