/*
 * Checks that the selected-file list and a batch of encode jobs come back intact after a write and
 * a read through the app's tracking tasks. Each test stores data, either through a tracker or
 * straight through the data store, and then asks for it back with a callback that collects the
 * result into a local list. The main looper is then run idle, so that work queued on the main
 * thread completes before the asserts read the collected list.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.compress.core.ComponentProvider;
import app.model.MediaFile;
import app.model.VideoFile;
import app.model.ProcessingState;
import app.task.ProcessingStatus;
import encode.settings.BatchManager;
import encode.settings.EncodeOptions;

@RunWith(RobolectricTestRunner.class)
public class TrackingRoundTripTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own provider and
     * its own trackers.
     */
    private final ComponentProvider provider = new ComponentProvider();

    @Before
    public void makeCacheDir() {
        // mkdirs returns false, without throwing, when the folder already exists, so running this
        // before every test does no harm.
        new File(StoragePaths.cacheDir).mkdirs();
    }

    /**
     * Every file made here shares one content Uri, the size text "2048" and the duration 3000;
     * only the path and the name differ.
     */
    private static VideoFile file(String name) {
        return new VideoFile("/videos/" + name, name, "2048", Uri.parse("content://media/external/file/7"), 3000);
    }

    @Test
    public void storedSelectionLoadsBackInOrder() {
        final List<MediaFile> loaded = new ArrayList<>();
        // The list is stored as b then a, so the check at index 0 for b.mp4 shows that the order
        // is kept rather than sorted by name.
        provider.getSelectedFileTracker().storeList(Arrays.<MediaFile>asList(file("b.mp4"), file("a.mp4")));
        provider.getSelectedFileTracker().load(new ListTrackingTask.ListCallback() {
            public void onSuccess(ArrayList<MediaFile> outputList) { loaded.addAll(outputList); }
            public void onFailure() { }
        });
        // Without this idle the callback may not have run yet, and loaded would still be empty at
        // the size check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, loaded.size());
        // The list is typed as MediaFile, so this check shows that the VideoFile subtype survives
        // the round trip.
        assertTrue(loaded.get(0) instanceof VideoFile);
        assertEquals("/videos/b.mp4", loaded.get(0).path);
        assertEquals(Uri.parse("content://media/external/file/7"), loaded.get(1).uri);
        assertEquals(3000, loaded.get(1).duration);
        // The stored size text "2048" comes back as 2048 / 1024 = 2.0, shown with one decimal and
        // the KB unit.
        assertEquals("2.0 KB", loaded.get(1).getFileSizeText());
    }

    @Test
    public void storedBatchLoadsBackWithItsJobs() {
        EncodeOptions.Builder builder = new EncodeOptions.Builder();
        builder.options = file("a.mp4");
        builder.videoInfo = new ProcessingState();
        builder.videoInfo.outputFormat = OutputFormat.MKV;
        builder.videoInfo.sizeOption = SizeOption.MEDIUM_FILE;
        builder.videoInfo.status = ProcessingStatus.IN_QUEUE;
        builder.videoInfo.outputPath = StoragePaths.rootDir + "a_1.mkv";
        BatchManager batch = new BatchManager();
        batch.addJob(new EncodeOptions(builder));
        BatchTrackingTask tracker = provider.getBatchTracker();
        // The batch is written as JSON straight to the batch path with the tracker's own
        // serializer, so this test exercises only the reading side, retrieveData.
        provider.getDataStore().writeFile(tracker.serializer.toJson(batch), StoragePaths.batchProcessorPath);

        final List<BatchManager> loaded = new ArrayList<>();
        tracker.retrieveData(new BatchTrackingTask.TrackingListener() {
            public void onSuccess(BatchManager output) { loaded.add(output); }
            public void onFailure() { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // If the callback never ran, get(0) throws instead of failing an assert, and the test
        // still fails.
        EncodeOptions job = loaded.get(0).getJobs().get(0);
        assertEquals("/videos/a.mp4", job.options.path);
        assertEquals(OutputFormat.MKV, job.videoInfo.outputFormat);
        assertEquals(SizeOption.MEDIUM_FILE, job.videoInfo.sizeOption);
        assertEquals(ProcessingStatus.IN_QUEUE, job.videoInfo.status);
        assertEquals(StoragePaths.rootDir + "a_1.mkv", job.videoInfo.outputPath);
    }
}
