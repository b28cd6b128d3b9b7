/*
 * Exercises the compressor screen, from showing the chosen video's details to starting the single
 * or batch job. One video leads to the processing screen with a serialized ProcessingState under
 * "PROCESSING_INFO_KEY". Two videos lead to the batch screen with a queue on the presenter. The
 * radio buttons and seek bars feed the presenter's compression parameters. Those parameters decide
 * the job's size option, dimensions and the estimate text. The resolution calculator is also
 * checked on its own.
 */
package app.compress.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.processingScreen.ProcessingScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import app.Host;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.dialog.input.InputDialog;
import app.job.ResolutionCalculator;
import app.model.JobRequest;
import app.model.ProcessingState;
import app.ui.spinner.SpinnerItem;

@RunWith(RobolectricTestRunner.class)
public class CompressorJobsTest {

    @Before
    public void videos() throws Exception {
        Host.videos();
    }

    /**
     * A user's drag of the seek bar to this position.
     */
    private static void drag(android.widget.SeekBar bar, int progress) {
        // Setting progress alone does not report a user change, so the listener is called with
        // fromUser true, as a real drag would.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void chosenVideoShowsItsDetailsAndANamedCompressionOpensTheProcessingScreen() throws Exception {
        VideoCompressorActivity screen = Host.compressor("beach.mp4");
        VideoCompressorScreenView view = screen.screen;
        assertEquals("beach", view.fileNameText.getText().toString());
        // The 3-second sample shows as "0:03", and the resolution text starts at the source's
        // 640x360. Medium is the default choice.
        assertEquals("0:03", view.fileDurationText.getText().toString());
        assertTrue(view.fileSizeText.getText().toString().endsWith(" KB"));
        assertEquals("640x360", view.resolutionSeekText.getText().toString());
        assertTrue(view.bitrateSeekText.getText().toString().matches("\\d+kbps"));
        assertTrue(view.mediumFileRadio.isChecked());

        view.smallFileRadio.setChecked(true);
        // An existing beach.mp4 in the output folder makes the dialog suggest "beach_1". Typing
        // "beach" back must be refused as a duplicate.
        new File(StoragePaths.rootDir, "beach.mp4").createNewFile();
        InputDialog dialog = Host.nameDialog(screen);
        assertEquals("beach_1", dialog.inputField.getText().toString());
        dialog.inputField.setText("beach");
        dialog.positiveButton.performClick();
        assertEquals(screen.getString(com.talvador.videoconverter.videocompressor.R.string.file_already_exists),
                String.valueOf(dialog.inputField.getError()));
        dialog.inputField.setText("");
        // An empty name is refused as well; only a new, non-empty name moves on.
        dialog.positiveButton.performClick();
        assertNotNull(dialog.inputField.getError());
        dialog.inputField.setText("clip");
        dialog.positiveButton.performClick();
        Host.settle(500);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProcessingScreenActivity.class.getName(), next.getComponent().getClassName());
        ProcessingState job = (ProcessingState) next.getSerializableExtra("PROCESSING_INFO_KEY");
        // The output path is the root folder plus the typed name plus the format's extension.
        assertEquals(StoragePaths.rootDir + "clip.mp4", job.outputPath);
        assertEquals(SizeOption.SMALL_FILE, job.sizeOption);
        assertEquals(120, job.height);
        // Small maps the 640x360 source to a height of 120. The width of 212 keeps the 16:9 shape
        // to within a pixel of 640 × 120 / 360 ≈ 213.
        assertEquals(212, job.width);
    }

    @Test
    public void severalVideosGoToTheBatchQueue() throws Exception {
        VideoCompressorActivity screen = Host.compressor("beach.mp4", "party.mp4");
        InputDialog dialog = Host.nameDialog(screen);
        dialog.positiveButton.performClick();
        Host.settle(500);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BatchScreenActivity.class.getName(), next.getComponent().getClassName());
        // Batch starts are flagged with "START_BATCH_PROCESS", and each queued job's output path
        // is given a "batch_process_" prefix in the root folder.
        assertTrue(next.getBooleanExtra("START_BATCH_PROCESS", false));
        assertEquals(2, screen.presenter.jobQueue.getJobCount());
        assertTrue(screen.presenter.jobQueue.getJobs().get(0).videoInfo.outputPath.startsWith(StoragePaths.rootDir + "batch_process_"));
    }

    @Test
    public void aFileWithoutVideoShowsTheDialogThatClosesTheScreen() throws Exception {
        File audio = new File(Host.moviesDir(), "voice.mp4");
        // Uses ffmpeg to write a 2-second sine tone with no video stream, which the compressor
        // must reject.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", audio.getPath()).start().waitFor();
        try {
            VideoCompressorActivity screen = Host.compressor("voice.mp4");
            // The rejection is shown as a dialog with the tag "video_not_found_dialog", and its
            // positive button closes the compressor.
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("video_not_found_dialog");
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.settle(200);
            assertTrue(screen.isFinishing());
        } finally {
            audio.delete();
        }
    }

    @Test
    public void sizeLabelsAndResolutionsFollowTheSourceHeight() {
        JobRequest info = new JobRequest();
        info.width = 1280;
        info.height = 720;
        ResolutionCalculator calculator = new ResolutionCalculator();
        // For a 720-pixel-high source, small, medium and large map to 240p, 360p and 720p.
        assertEquals("240p", calculator.getSizeLabel(SizeOption.SMALL_FILE, info));
        assertEquals("360p", calculator.getSizeLabel(SizeOption.MEDIUM_FILE, info));
        assertEquals("720p", calculator.getSizeLabel(SizeOption.LARGE_FILE, info));
        // Without the extra flag, the list starts with "Original" followed by 480p. With the flag,
        // it holds 9 entries.
        List<SpinnerItem> items = calculator.getResolutionItems(720, false);
        assertEquals("Original", items.get(0).label);
        assertEquals("480p", items.get(1).label);
        assertEquals(9, calculator.getResolutionItems(720, true).size());
    }

    @Test
    public void seekBarsSetTheCustomResolutionAndTheLossyBitrateAndItsEstimate() throws Exception {
        VideoCompressorActivity screen = Host.compressor("beach.mp4");
        VideoCompressorScreenView view = screen.screen;
        VideoCompressorScreenPresenter presenter = screen.presenter;
        int bitrate = presenter.videoInfo.bitrate;

        view.lossyFileRadio.setChecked(true);
        // In lossy mode, progress 20 on the bitrate bar must give a target below half the source
        // bitrate.
        drag(view.bitrateSeekBar, 20);
        Host.settle(200);
        int target = Integer.parseInt(view.bitrateSeekText.getText().toString().replace("kbps", ""));
        assertTrue(target > 0 && target < bitrate / 2);
        // The estimate is minutes × kbps × 0.0075 MB, since 1 kbps for 60 s is 7.5 KB. For 3000 ms
        // and 500 kbps that is 0.05 × 500 × 0.0075, shown as "0.19 MB".
        assertEquals(String.format(java.util.Locale.US, "%.2f MB", 3000 / 60000.0 * target * 0.0075),
                view.estimatedSizeText.getText().toString());

        view.customResolutionRadio.setChecked(true);
        // Progress 40 on the resolution bar must become 50 percent, which turns 640x360 into
        // 320x180. That size is passed on to the job under CUSTOM_RESOLUTION.
        drag(view.resolutionSeekBar, 40);
        Host.settle(200);
        assertEquals(50, presenter.compressionParams.resolutionPercent);
        assertEquals("320x180", view.resolutionSeekText.getText().toString());
        InputDialog dialog = Host.nameDialog(screen);
        dialog.inputField.setText("custom");
        dialog.positiveButton.performClick();
        Host.settle(500);
        ProcessingState job = (ProcessingState) shadowOf(screen).getNextStartedActivity().getSerializableExtra("PROCESSING_INFO_KEY");
        assertEquals(SizeOption.CUSTOM_RESOLUTION, job.sizeOption);
        assertEquals(180, job.height);
        assertEquals(320, job.width);
    }
}
