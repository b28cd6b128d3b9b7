/*
 * Robolectric tests for the outputs tab, the picker's third tab, and the video player it opens.
 * The @Before step copies beach.mp4 twice into StoragePaths.rootDir as beach_small.mp4 and
 * beach_medium.mp4, so the tab starts with exactly those two files. outputsTab reaches the tab
 * through the splash screen and waits for its adapter to fill. row finds a row by its shown name,
 * tapPopupItem and find drive a popup menu, and longPress sends a touch pair a second apart. Tests
 * then check rows, started intents, files on disk and dialog text.
 */
package app.output.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;
import com.talvador.videoconverter.videocompressor.screens.outputScreen.VideoPlayActivity;
import com.talvador.videoconverter.videocompressor.screens.splashScreen.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.Host;
import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.filepicker.FileListAdapter;
import app.filepicker.MediaListFragment;
import app.model.ProcessingState;

@RunWith(RobolectricTestRunner.class)
public class OutputJobsTest {
    private File first, second;

    @Before
    public void outputs() throws Exception {
        Host.videos();
        File source = Host.video("beach.mp4", "640x360", 3);
        Host.prepare(true);
        first = new File(StoragePaths.rootDir, "beach_small.mp4");
        second = new File(StoragePaths.rootDir, "beach_medium.mp4");
        // REPLACE_EXISTING lets the copy overwrite a file a test left behind instead of throwing;
        // both copies hold the same video and differ only in name.
        Files.copy(source.toPath(), first.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Files.copy(source.toPath(), second.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private OutputListFragment outputsTab() throws Exception {
        Activity splash = Host.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        MRFilePickerActivity picker = Host.start(shadowOf(splash).getNextStartedActivity());
        picker.viewPager.setCurrentItem(2);
        OutputListFragment tab = (OutputListFragment) picker.pagerAdapter.thirdFragment;
        // The adapter is checked for null first, since the fragment may not have set it when the
        // wait begins.
        Host.until(() -> tab.adapter != null && tab.adapter.getItemCount() > 0);
        return tab;
    }

    private static View row(OutputListFragment tab, String name) throws InterruptedException {
        // Lets the list lay out; the loop takes a holder for every position, so it assumes all
        // rows are on screen.
        Host.settle(200);
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            View child = tab.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) child.findViewById(R.id.audioNameTextView)).getText().toString().equals(name)) {
                return child;
            }
        }
        // Fails the test with the missing name rather than returning null.
        throw new AssertionError("no row " + name);
    }

    /**
     * Taps the item with this title in the popup menu on screen.
     */
    static void tapPopupItem(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each menu item is compared by its String.valueOf text, so the title must match
            // exactly.
            if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * match of the type or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // For a view that is not a ViewGroup the condition is false at once, so the loop does not
        // run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void longPress(OutputListFragment tab, View row) {
        // A point 5 pixels inside the row's top-left corner; getX and getY are relative to the
        // list, the same frame the list's touch events use.
        float x = row.getX() + 5, y = row.getY() + 5;
        long down = SystemClock.uptimeMillis();
        tab.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper by one second passes the system long-press timeout while the finger
        // is down, so the long click fires before the up event.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tab.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void outputsTabListsTheAppsFilesInThreeColumnsAndAFileJustCompressed() throws Exception {
        OutputListFragment tab = outputsTab();
        assertEquals(2, tab.adapter.getItemCount());
        // Exactly the two copies, in a grid of three columns.
        assertEquals(3, ((GridLayoutManager) tab.recyclerView.getLayoutManager()).getSpanCount());
        assertNotNull(row(tab, "beach_small.mp4"));
        MRFilePickerActivity picker = (MRFilePickerActivity) tab.getActivity();
        TextView videosLabel = picker.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabContent);
        // With the third tab selected, the first tab's label must not be white.
        assertNotEquals(picker.getColor(R.color.white), videosLabel.getCurrentTextColor());

        ProcessingState job = new ProcessingState();
        job.sourcePath = Host.video("beach.mp4", "640x360", 3).getPath();
        job.outputPath = StoragePaths.rootDir + "trip.mp4";
        job.sizeOption = SizeOption.MEDIUM_FILE;
        job.outputFormat = OutputFormat.MP4;
        Host.process(job);
        // Processing a job into rootDir as trip.mp4 must add a third row without reopening the
        // tab.
        Host.until(() -> tab.adapter.getItemCount() == 3);
        assertNotNull(row(tab, "trip.mp4"));
    }

    @Test
    public void tapPlaysTheFileInThePlayerWhichShowsTimePausesResumesAndSeeks() throws Exception {
        OutputListFragment tab = outputsTab();
        row(tab, "beach_medium.mp4").performClick();
        Intent play = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Tapping a row starts the player with the file's path as "video_path".
        assertEquals(second.getPath(), play.getStringExtra("video_path"));

        VideoPlayActivity player = Host.start(play);
        // The 3-second copy must show as "00:03".
        assertEquals("00:03", player.totalTimeView.getText().toString());
        // Each tap on the clicker toggles playback; after the second tap the video is paused and
        // the play button is visible.
        player.findViewById(R.id.list_item_video_clicker).performClick();
        assertTrue(player.videoView.isPlaying());
        player.findViewById(R.id.list_item_video_clicker).performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.playPauseButton.getVisibility());
        // Setting the bar to 2000 and ending the drag must seek the video to 2000 ms.
        player.seekBar.setProgress(2000);
        player.onStopTrackingTouch(player.seekBar);
        Host.settle(200);
        assertEquals(2000, player.videoView.getCurrentPosition());
    }

    @Test
    public void rowMenuPlayInTheVideosTabOpensThePlayer() throws Exception {
        OutputListFragment outputs = outputsTab();
        MRFilePickerActivity picker = (MRFilePickerActivity) outputs.getActivity();
        MediaListFragment videos = (MediaListFragment) picker.pagerAdapter.firstFragment;
        picker.viewPager.setCurrentItem(0);
        Host.settle(300);
        // The first row of the videos tab; its more button opens the popup, and "Play" must start
        // the player with that row's path.
        FileListAdapter.FileViewHolder holder = (FileListAdapter.FileViewHolder) videos.folderList.findViewHolderForAdapterPosition(0);
        holder.moreButton.performClick();
        tapPopupItem("Play");
        Intent play = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(holder.fileItem.path, play.getStringExtra("video_path"));
    }

    @Test
    public void longPressSelectsThenShareSendsAndDeleteRemovesTheFiles() throws Exception {
        OutputListFragment tab = outputsTab();
        // The long press starts action mode, after which a plain tap adds a second file, giving
        // two selected.
        longPress(tab, row(tab, "beach_small.mp4"));
        assertNotNull(tab.actionMode);
        row(tab, "beach_medium.mp4").performClick();
        assertEquals(2, tab.adapter.getSelectedCount());

        ((MRFilePickerActivity) tab.getActivity()).onShareRequest(tab.adapter.checkedItems);
        Intent chooser = shadowOf(tab.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Two items give ACTION_SEND_MULTIPLE with two different stream Uris.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<?> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertFalse(streams.get(0).equals(streams.get(1)));

        // After this press one item is checked, and the share becomes ACTION_SEND with a single
        // EXTRA_STREAM.
        longPress(tab, row(tab, "beach_medium.mp4"));
        ((MRFilePickerActivity) tab.getActivity()).onShareRequest(tab.adapter.checkedItems);
        share = shadowOf(tab.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        longPress(tab, row(tab, "beach_small.mp4"));
        ((MRFilePickerActivity) tab.getActivity()).onDeleteRequest(tab.adapter.checkedItems);
        // Waits for the delete and the list refresh; only beach_small.mp4 is removed and one row
        // remains.
        Host.settle(1000);
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, tab.adapter.getItemCount());
    }

    @Test
    public void infoDialogShowsNameSizeAndDuration() throws Exception {
        OutputListFragment tab = outputsTab();
        View more = row(tab, "beach_small.mp4").findViewById(R.id.more_btn);
        more.performClick();
        tapPopupItem("Info");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("beach_small.mp4"));
        // " KB" is the size unit and "0:03" the duration; "00:03" also holds "0:03".
        assertTrue(text, text.contains(" KB"));
        assertTrue(text, text.contains("0:03"));
    }
}
