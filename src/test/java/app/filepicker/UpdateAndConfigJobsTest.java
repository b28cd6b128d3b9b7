/*
 * Robolectric tests for work the picker does at start when opened as from the splash: the in-app
 * update prompt, ad settings read from the "ad_data" preference, and the no-network dialog. The
 * @Before step prepares the videos and grants permission, and fromSplash builds the intent with
 * the is_from_splash extra. The update test builds the activity in steps so a FakeAppUpdateManager
 * replaces updateManager before start. The other tests start the picker through Host and read its
 * fields, stored preferences or latest dialog.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.Host;
import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.model.ProcessingState;
import app.task.ProcessingStatus;
import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.processingScreen.ProcessingScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndConfigJobsTest {

    @Before
    public void device() throws Exception {
        Host.videos();
        Host.prepare(true);
    }

    private static Intent fromSplash() {
        return new Intent(RuntimeEnvironment.getApplication(), MRFilePickerActivity.class).putExtra("is_from_splash", true);
    }

    @Test
    public void aNewerVersionInTheStoreShowsTheUpdateDialogWhoseButtonStartsTheFlow() throws Exception {
        // Only create runs here, so the fake store is in place before start, resume and visible
        // run.
        ActivityController<MRFilePickerActivity> controller = Robolectric.buildActivity(MRFilePickerActivity.class, fromSplash()).create();
        MRFilePickerActivity picker = controller.get();
        FakeAppUpdateManager store = new FakeAppUpdateManager(picker);
        // The fake reports version code 50 as available in the store.
        store.setUpdateAvailable(50);
        picker.updateManager = store;
        controller.start().resume().visible();
        Host.settle(1000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // One back press from another tab returns to the first tab and leaves the picker open.
        picker.viewPager.setCurrentItem(2);
        // A dialog handles back on key up after a key down, so both events are sent.
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, picker.viewPager.getCurrentItem());
        assertFalse(picker.isFinishing());
        // The update button closes the dialog and starts the immediate flow, which the fake
        // records as visible.
        update.findViewById(R.id.btnupdate).performClick();
        Host.settle(500);
        assertFalse(update.isShowing());
        assertTrue(store.isImmediateFlowVisible());
    }

    @Test
    public void theDefaultsAdDataReachesThePickersFrequencies() throws Exception {
        MRFilePickerActivity picker = Host.start(fromSplash());
        Host.settle(1000);
        // With default ad settings, the stored ad data holds the compress-button key, the picker
        // takes 3 from it as its frequency, and "compulsory_version" is stored as 1.
        assertTrue(AppUtils.getString(picker, "ad_data", "").contains("Interstitial_MRFilePickerActivity_Compress_btn"));
        assertEquals(3, picker.compressInterstitialFrequency);
        assertEquals(1, AppUtils.get(picker, Integer.class, "compulsory_version").intValue());
    }

    @Test
    public void adEntriesWithoutANumberAreSkippedOnEveryScreen() throws Exception {
        // Six entries get "frequency":"often", which is not a number, and each entry ends with a
        // comma so the last entry closes a valid JSON array.
        StringBuilder adData = new StringBuilder("[");
        for (String key : new String[]{"Interstitial_MRFilePickerActivity_Home", "Native_Banner_IntermediateFileSelectionActivity",
                "Interstitial_VideoCompressorActivity_Compress", "Interstitial_ConfirmVideoName_dialog",
                "Native_BatchOutputScreenActivity", "Native_ProcessSingleActivity"}) {
            adData.append("{\"key\":\"").append(key).append("\",\"adId\":\"a\",\"placement\":\"p\",\"frequency\":\"often\"},");
        }
        AppUtils.putString(RuntimeEnvironment.getApplication(), "ad_data", adData
                + "{\"key\":\"Interstitial_MRFilePickerActivity_Compress_btn\",\"adId\":\"a\",\"placement\":\"p\",\"frequency\":\"4\"}]");
        // Started without is_from_splash, so the picker works from the ad data written above.
        MRFilePickerActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), MRFilePickerActivity.class));
        assertEquals(4, picker.compressInterstitialFrequency);

        Host.until(() -> ((MediaListFragment) picker.pagerAdapter.firstFragment).folderAdapter.getItemCount() > 0);
        // Host opens the compressor for two names and confirms the name dialog; the batch screen
        // it starts must stay open although its ad entry has no number.
        VideoCompressorActivity compressor = Host.compressor(picker, "beach.mp4", "party.mp4");
        Host.nameDialog(compressor).positiveButton.performClick();
        Host.settle(300);
        BatchScreenActivity batch = Host.start(shadowOf(compressor).getNextStartedActivity());
        assertFalse(batch.isFinishing());

        ProcessingState job = new ProcessingState();
        job.sourcePath = Host.video("party.mp4", "320x240", 2).getPath();
        job.outputPath = StoragePaths.rootDir + "party_out.mp4";
        job.sizeOption = SizeOption.MEDIUM_FILE;
        job.outputFormat = OutputFormat.MP4;
        // The processing screen also has a non-numeric ad entry, yet its renderer must finish the
        // job with SUCCESS.
        ProcessingScreenActivity processing = Host.process(job);
        Host.until(() -> !processing.renderer.running);
        assertEquals(ProcessingStatus.SUCCESS, processing.renderer.state.status);
    }

    @Test
    public void noNetworkAndNoCachedAdDataShowsTheNoInternetDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and this test writes no ad_data.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Host.start(fromSplash());
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        // The dialog must be showing and contain the btn_ok button.
        assertTrue(offline.findViewById(R.id.btn_ok) != null);
    }
}
