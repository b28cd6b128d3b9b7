/*
 * Robolectric tests for FileDataStore's listener callbacks. storeWithListener registers a listener
 * that logs each callback as a string in events, so tests check the order and content of the
 * results. Writes and failures are logged before the main looper runs, but a read's text arrives
 * only after it idles.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileDataStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    private FileDataStore storeWithListener() {
        FileDataStore store = new FileDataStore();
        // Each callback appends one entry, so the list's order is the order of the callbacks.
        store.listeners.add(new FileDataStore.FileListener() {
            public void onWriteSuccess() { events.add("write"); }
            public void onReadSuccess(String output) { events.add("read:" + output); }
            public void onReadFailed() { events.add("readFailed"); }
            public void onWriteFailed() { events.add("writeFailed"); }
        });
        return store;
    }

    @Test
    public void writtenTextIsReadBackOnTheLooper() {
        FileDataStore store = storeWithListener();
        String path = new File(folder.getRoot(), "list.json").getPath();
        store.writeFile("first", path);
        store.writeFile("a\nb", path);
        store.readFile(path);
        // Both writes are logged at once, while the read has not yet reported.
        assertEquals(2, events.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper delivers the read as the third entry; "first" is gone, so the second
        // write replaced it, and each line comes back ending in a newline: "a" and "b" give
        // "a\nb\n".
        assertEquals("read:a\nb\n", events.get(2));
    }

    @Test
    public void missingFileAndUnwritablePathReportFailures() {
        FileDataStore store = storeWithListener();
        store.readFile(new File(folder.getRoot(), "none").getPath());
        store.writeFile("x", new File(folder.getRoot(), "no/such/dir/f").getPath());
        // Both failures are logged without idling the looper, in call order.
        assertEquals("readFailed", events.get(0));
        assertEquals("writeFailed", events.get(1));
        // No other callback fired, such as a success for either call.
        assertTrue(events.size() == 2);
    }
}
