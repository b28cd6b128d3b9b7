/*
 * Robolectric tests that drive the file picker from launch to the screen each choice opens. launch
 * goes through the splash screen, follows the intent it starts and, when permission is granted,
 * waits for the videos tab to fill. Tests then tap the picker's views or feed results straight
 * into onActivityResult and onRequestPermissionsResult. They read the outcome from the next
 * started intent, the latest toast or dialog, or a fragment found by its tag. The @Before step has
 * Host make beach.mp4 and city.mp4 before any picker starts, and deviceVideos gives the expected
 * length of the video list.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;
import com.talvador.videoconverter.videocompressor.screens.intermediateSelectionScreen.IntermediateFileSelectionActivity;
import com.talvador.videoconverter.videocompressor.screens.splashScreen.SplashScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.Host;
import app.model.MediaFile;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
    /**
     * Kept so tests can compare the "path" extras of started intents with these files' paths.
     */
    private File beach, city;

    @Before
    public void videos() throws Exception {
        Host.videos();
        beach = Host.video("beach.mp4", "640x360", 3);
        city = Host.video("city.mp4", "1280x720", 4);
    }

    /**
     * grant is passed to Host.prepare; with false the picker shows its permission layout instead
     * of a list, as the refusal test checks.
     */
    private MRFilePickerActivity launch(boolean grant) throws Exception {
        Host.prepare(grant);
        Activity splash = Host.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The picker is reached only through the intent the splash started, and this extra shows
        // that the splash, not the test, built it.
        assertTrue(next.getBooleanExtra("is_from_splash", false));
        MRFilePickerActivity picker = Host.start(next);
        // With grant false the condition is true at once, so the test does not wait for a list
        // that cannot fill; otherwise it waits until the tab's adapter holds at least one item.
        Host.until(() -> !grant || videosTab(picker).folderAdapter.getItemCount() > 0);
        return picker;
    }

    /**
     * The videos on the device's storage, besides the app's own folder.
     */
    private static int deviceVideos() {
        // The directory is listed on each call, so files a test adds, such as huge.mp4, are
        // counted; only names ending in .mp4 count, so notes.txt is left out.
        return Host.moviesDir().list((dir, name) -> name.endsWith(".mp4")).length;
    }

    /**
     * The first pager fragment is taken as the videos tab; the cast throws if another fragment
     * type comes first.
     */
    private static MediaListFragment videosTab(MRFilePickerActivity picker) {
        return (MediaListFragment) picker.pagerAdapter.firstFragment;
    }

    @Test
    public void launcherOpensPickerWithItsTabsAndTheDevicesVideos() throws Exception {
        MRFilePickerActivity picker = launch(true);
        assertEquals(3, picker.tabLayout.getTabCount());
        assertEquals(View.GONE, picker.permissionLayout.getVisibility());
        MediaListFragment tab = videosTab(picker);
        assertEquals(deviceVideos(), tab.folderAdapter.getItemCount());
        // At least three rows, more than the two videos the fixture makes.
        assertTrue(tab.folderAdapter.getItemCount() >= 3);
    }

    @Test
    public void largeFilterListsOnlyVideosOf500MbOrMore() throws Exception {
        // 500L * 1024 * 1024 = 524,288,000 bytes, the threshold itself, so the test also pins that
        // a file of exactly that size counts as large.
        File huge = new File(Host.moviesDir(), "huge.mp4");
        try (java.io.RandomAccessFile sparse = new java.io.RandomAccessFile(huge, "rw")) {
            // setLength makes the file that long without writing any video data, so the size test
            // needs no real large video.
            sparse.setLength(500L * 1024 * 1024);
        }
        // The finally block deletes huge.mp4 even when an assertion fails, so later tests do not
        // list an extra video.
        try {
            MRFilePickerActivity picker = launch(true);
            MediaListFragment tab = videosTab(picker);
            // Before filtering, the list matches deviceVideos, which now counts huge.mp4 as well.
            assertEquals(deviceVideos(), tab.folderAdapter.getItemCount());
            tab.filterGroup.check(R.id.rd_btn_large);
            assertEquals(View.GONE, tab.folderList.getVisibility());
            assertEquals(View.VISIBLE, tab.largeFolderList.getVisibility());
            // A single entry means every other video in the directory falls below the threshold.
            assertEquals(1, tab.fileAdapter.getItemCount());
            assertEquals("huge.mp4", tab.fileAdapter.files.get(0).name);
            // Lets the list lay out, so findViewHolderForAdapterPosition returns a holder instead
            // of null.
            Host.settle(200);
            tab.largeFolderList.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The button text is the compress string plus the selected count in brackets, e.g.
            // "(1)" after one tap.
            assertEquals(picker.getString(R.string.compress) + " (1)", picker.selectionActionView.getText().toString());
        } finally {
            huge.delete();
        }
    }

    @Test
    public void refusedPermissionShowsRationaleThenToastAndAllowAccessLayout() throws Exception {
        MRFilePickerActivity picker = launch(false);
        assertEquals(View.VISIBLE, picker.permissionLayout.getVisibility());
        picker.allowAccessButton.performClick();
        // The picker's own request is bypassed; results are handed to onRequestPermissionsResult
        // directly, and -1 is PackageManager.PERMISSION_DENIED.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // While the rationale flag is true, a denial must show the rationale dialog carrying
        // permission_msg.
        shadowOf(picker.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        picker.onRequestPermissionsResult(777, storage, new int[]{-1});
        AlertDialog rationale = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(picker.getString(R.string.permission_msg),
                ((android.widget.TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // With the flag false, a second denial gives the unable_get_permission toast and leaves
        // the allow-access layout on screen.
        shadowOf(picker.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        picker.onRequestPermissionsResult(777, storage, new int[]{-1});
        assertEquals(picker.getString(R.string.unable_get_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, picker.permissionLayout.getVisibility());
    }

    @Test
    public void oneChosenVideoOpensCompressorAndSeveralOpenTheSelectionScreen() throws Exception {
        MRFilePickerActivity picker = launch(true);
        MediaListFragment tab = videosTab(picker);
        Host.tapVideo(tab, "beach.mp4");
        assertEquals(picker.getString(R.string.compress) + " (1)", picker.selectionActionView.getText().toString());
        // One selected video goes straight to VideoCompressorActivity, carrying its path as
        // "path", as a MediaFile in "SELECTED_FILE" and as "file_uri".
        picker.selectionActionView.performClick();
        Host.settle(600);
        Intent compressor = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoCompressorActivity.class.getName(), compressor.getComponent().getClassName());
        assertEquals(beach.getPath(), compressor.getStringExtra("path"));
        assertEquals(beach.getPath(), ((MediaFile) compressor.getParcelableExtra("SELECTED_FILE")).path);
        assertNotNull(compressor.getStringExtra("file_uri"));

        // A cancelled result, as when the user backs out of the compressor, is handed to the
        // picker before a new two-video choice is made.
        picker.onActivityResult(999, Activity.RESULT_CANCELED, null);
        Host.tapVideo(tab, "beach.mp4");
        Host.tapVideo(tab, "city.mp4");
        picker.selectionActionView.performClick();
        Host.settle(600);
        Intent selection = shadowOf(picker).getNextStartedActivity();
        assertEquals(IntermediateFileSelectionActivity.class.getName(), selection.getComponent().getClassName());
        // With more than one video the picker opens the selection screen, and the test expects the
        // choice written to the file at selectedFilesPath, so that file must not be empty.
        assertTrue(new File(app.compress.config.StoragePaths.selectedFilesPath).length() > 0);
    }

    @Test
    public void browsedVideoOpensCompressorAndAnUnsupportedFileTheDialog() throws Exception {
        MRFilePickerActivity picker = launch(true);
        // The second tab's option view starts an ACTION_GET_CONTENT pick for a result, and the
        // test answers it itself with a file Uri.
        picker.viewPager.setCurrentItem(1);
        ((OptionFragment) picker.pagerAdapter.secondFragment).optionView.performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        picker.onActivityResult(222, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(city)));
        // The picked Uri is handled off the main thread in steps, so the test waits before reading
        // the started intent.
        Host.settle(1500);
        Intent compressor = shadowOf(picker).getNextStartedActivity();
        assertEquals(city.getPath(), compressor.getStringExtra("path"));

        File text = new File(Host.moviesDir(), "notes.txt");
        java.nio.file.Files.write(text.toPath(), "x".getBytes());
        picker.onActivityResult(999, Activity.RESULT_CANCELED, null);
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(picker).getNextStartedActivity() != null) {
            // only what the next pick starts counts
        }
        picker.onActivityResult(222, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        Host.settle(1500);
        assertEquals(picker.getString(R.string.unsupported_file_msg), ShadowToast.getTextOfLatestToast());
        // A picked text file gives a toast and the dialog tagged UNSUPPORTED_SELECTED_FILES, and
        // starts no activity.
        assertNotNull(picker.getSupportFragmentManager().findFragmentByTag("UNSUPPORTED_SELECTED_FILES"));
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void sharedVideoOpensCompressorUnlessAProcessRuns() throws Exception {
        Host.prepare(true);
        // An ACTION_SEND intent with video data opens the picker, which passes the shared file to
        // the compressor without any tap.
        Intent share = new Intent(RuntimeEnvironment.getApplication(), MRFilePickerActivity.class)
                .setAction(Intent.ACTION_SEND).setDataAndType(Uri.fromFile(beach), "video/mp4");
        MRFilePickerActivity picker = Host.start(share);
        Host.settle(1500);
        assertEquals(beach.getPath(), shadowOf(picker).getNextStartedActivity().getStringExtra("path"));

        // With "process_active" stored as true, the same share shows the PROCESS_ON_GOING_WARNING
        // dialog and starts nothing.
        AppUtils.put(picker, Boolean.class, "process_active", true);
        FragmentActivity busy = Host.start(share);
        DialogFragment warning = (DialogFragment) busy.getSupportFragmentManager().findFragmentByTag("PROCESS_ON_GOING_WARNING");
        assertNotNull(warning);
        assertEquals(null, shadowOf(busy).getNextStartedActivity());
    }
}
