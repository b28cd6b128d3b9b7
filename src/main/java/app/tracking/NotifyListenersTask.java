package app.tracking;

import java.util.Collections;

/**
 * Delivers a successful read's text to every listener subscribed to the store when this runs, not
 * when it was posted.
 */
public class NotifyListenersTask implements Runnable {
    public final FileDataStore store;
    public final String data;

    public NotifyListenersTask(FileDataStore store, String data) {
        this.store = store;
        this.data = data;
    }

    @Override
    public void run() {
        for (FileDataStore.FileListener listener : Collections.unmodifiableSet(store.listeners)) {
            listener.onReadSuccess(data);
        }
    }
}
