/*
 * Drives the intermediate selection screen under Robolectric. Videos picked through the Host
 * helpers are listed in the screen's adapter, then reordered and swiped away with the touch
 * callback, and the confirm button starts the compressor screen. The reordered list reaches the
 * compressor through the selected-file tracker rather than as an intent extra, and the test reads
 * it back from there. A second test deletes the stored selection and expects an error dialog whose
 * positive button finishes the activity. A third checks the drag and swipe flags that the touch
 * callback gives a linear list and a grid.
 */
package app.ui.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.videoconverter.videocompressor.screens.intermediateSelectionScreen.IntermediateFileSelectionActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.Host;
import app.compress.config.StoragePaths;
import app.compressor.ui.touch.ItemTouchCallback;
import app.model.MediaFile;
import app.tracking.ListTrackingTask;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;

@RunWith(RobolectricTestRunner.class)
public class SelectionJobsTest {

    @Before
    public void videos() throws Exception {
        Host.videos();
    }

    /**
     * Keeps list order, so two lists of names compare equal only when the files appear in the same
     * sequence.
     */
    private static List<String> names(List<MediaFile> files) {
        List<String> names = new ArrayList<>();
        for (MediaFile file : files) {
            names.add(file.name);
        }
        return names;
    }

    @Test
    public void chosenVideosAreListedAndTheReorderedListReachesTheCompressor() throws Exception {
        // The intent the picker hands on after these three choices is the one that opens the
        // selection screen below.
        Intent next = Host.choose(Host.picker(), "beach.mp4", "city.mp4", "party.mp4");
        // The activity is only created and started here, so the button can be clicked before
        // resume, while the list has not yet been read.
        org.robolectric.android.controller.ActivityController<IntermediateFileSelectionActivity> opening =
                org.robolectric.Robolectric.buildActivity(IntermediateFileSelectionActivity.class, next).create().start();
        IntermediateFileSelectionActivity screen = opening.get();
        // Confirmed before the list is read: nothing happens yet.
        screen.screen.selectButton.performClick();
        opening.resume().visible();
        Host.settle(1200);
        // A null result shows that the early click started no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // shown is the adapter's own list, so the moves and the swipe below change it in place,
        // and the assert after the swipe reads that same object.
        List<MediaFile> shown = screen.screen.adapter.items;
        assertEquals(List.of("beach.mp4", "city.mp4", "party.mp4"), names(shown));

        RecyclerView list = screen.screen.filesList;
        // Calling onMove and onSwiped directly replays a drag and a swipe without any touch
        // events.
        ItemTouchCallback touch = new ItemTouchCallback(screen.screen.adapter);
        // Worked trace: [beach, city, party]; moving 2 to 1 gives [beach, party, city]; moving 1
        // to 0 gives [party, beach, city].
        touch.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        touch.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // Settling lets the list lay out again after the moves, so position 2 maps to city's view
        // holder when the swipe looks it up.
        Host.settle(200);
        // Swiping the row at position 2 removes city, which leaves [party, beach].
        touch.onSwiped(list.findViewHolderForAdapterPosition(2), ItemTouchHelper.START);
        assertEquals(List.of("party.mp4", "beach.mp4"), names(shown));

        screen.screen.selectButton.performClick();
        Host.settle(1200);
        Intent compressor = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCompressorActivity.class.getName(), compressor.getComponent().getClassName());
        // The compressor intent carries no SELECTED_FILE extra; the reordered list has to be read
        // from the tracker instead.
        assertFalse(compressor.hasExtra("SELECTED_FILE"));
        final List<MediaFile> stored = new ArrayList<>();
        CustomApplication.getInstance().getAppModule().getComponentProvider().getSelectedFileTracker().load(new ListTrackingTask.ListCallback() {
            public void onFailure() { }
            public void onSuccess(ArrayList<MediaFile> outputList) { stored.addAll(outputList); }
        });
        // The load answers through its callback, so the test settles before reading what was
        // collected.
        Host.settle(300);
        assertEquals(List.of("party.mp4", "beach.mp4"), names(stored));
    }

    @Test
    public void anUnreadableListShowsTheErrorWhoseButtonClosesTheScreen() throws Exception {
        Host.prepare(true);
        // With the stored selection file gone, the screen has nothing to load, and the error
        // dialog is expected.
        new File(StoragePaths.selectedFilesPath).delete();
        IntermediateFileSelectionActivity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(),
                IntermediateFileSelectionActivity.class));
        Host.settle(300);
        androidx.fragment.app.DialogFragment error = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("SELECTED_FILES_RETRIEVE_ERROR_DIALOG");
        assertNotNull(error);
        ((AlertDialog) error.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(200);
        // isFinishing is true once the positive button has closed the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listRowsDragUpAndDownAndSwipeWhileGridCellsOnlyDrag() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // The flags are read with no adapter and no view holder, so they can only depend on the
        // layout manager.
        ItemTouchCallback touch = new ItemTouchCallback(null);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // In a linear list, rows drag up and down and swipe toward the start or the end.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END), touch.getMovementFlags(list, null));
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        // In a three-column grid, cells drag in all four directions, and a swipe flag of 0 turns
        // swiping off.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0), touch.getMovementFlags(list, null));
    }
}
