/*
 * Lazily creates and caches the tracking objects: each getter builds its object on first call and
 * returns the same one afterwards. The three trackers all receive the single FileDataStore and
 * GsonHelper through getDataStore and getGsonHelper, so they share storage and JSON handling.
 * Fields are public and start null, so callers should use the getters; a field assigned before its
 * getter's first call is returned as-is.
 */
package app.compress.core;

import app.tracking.BatchTrackingTask;
import app.tracking.FileDataStore;
import app.tracking.GsonHelper;
import app.tracking.ListTrackingTask;
import app.tracking.ProcessorTrackingTask;

public class ComponentProvider {
    public BatchTrackingTask batchTracker;
    public FileDataStore dataStore;
    public GsonHelper gsonHelper;
    public ProcessorTrackingTask processorTracker;
    public ListTrackingTask selectedFileTracker;
    public BatchTrackingTask getBatchTracker() {
        if (batchTracker == null) {
            batchTracker = new BatchTrackingTask(
                    getDataStore(), getGsonHelper());
        }
        return batchTracker;
    }
    
    public FileDataStore getDataStore() {
        if (dataStore == null) {
            dataStore = new FileDataStore();
        }
        return dataStore;
    }
    
    public GsonHelper getGsonHelper() {
        if (gsonHelper == null) {
            gsonHelper = new GsonHelper();
        }
        return gsonHelper;
    }
    
    public ProcessorTrackingTask getProcessorTracker() {
        if (processorTracker == null) {
            processorTracker = new ProcessorTrackingTask(
                    getDataStore(), getGsonHelper());
        }
        return processorTracker;
    }
    
    public ListTrackingTask getSelectedFileTracker() {
        if (selectedFileTracker == null) {
            selectedFileTracker = new ListTrackingTask(
                    getDataStore(), getGsonHelper());
        }
        return selectedFileTracker;
    }
}
