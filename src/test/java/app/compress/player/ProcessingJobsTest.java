/*
 * Covers a single compression from the compressor screen through to the processing screen's result
 * or failure views. Most tests build a ProcessingState by hand and pass it to Host.process. Each
 * then polls the screen's renderer until it stops running, and checks the output with ffprobe,
 * which runs as an external process. The renderer's running flag and its state are the only things
 * shared between the encode and the test. A separate check maps raw encoder log lines to the
 * screen's error strings.
 */
package app.compress.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.processingScreen.ProcessingScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.Host;
import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.dialog.input.InputDialog;
import app.model.ProcessingState;

@RunWith(RobolectricTestRunner.class)
public class ProcessingJobsTest {

    @Before
    public void videos() throws Exception {
        Host.videos();
    }

    /**
     * Polls `renderer.running` up to 300 times, settling 100 per turn, then settles once more so
     * the result views are filled in.
     */
    private static void waitFor(ProcessingScreenActivity screen) throws Exception {
        for (int i = 0; i < 300 && screen.renderer.running; i++) {
            Host.settle(100);
        }
        Host.settle(200);
    }

    private static String probe(File file) throws Exception {
        // Asks ffprobe for the first video stream's width and height as bare CSV, so a 320 by 180
        // stream reads "320,180".
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", file.getPath()).start();
        return new String(p.getInputStream().readAllBytes()).trim();
    }

    @Test
    public void mediumSizeMakesASmallerPlayableVideoAndShowsTheResult() throws Exception {
        VideoCompressorActivity compressor = Host.compressor("beach.mp4");
        InputDialog name = Host.nameDialog(compressor);
        name.inputField.setText("beach_medium");
        name.positiveButton.performClick();
        Host.settle(300);

        ProcessingScreenActivity screen = Host.start(shadowOf(compressor).getNextStartedActivity());
        waitFor(screen);
        File out = new File(StoragePaths.rootDir, "beach_medium.mp4");
        assertTrue(out.length() > 0);
        // The output must be smaller than the same 640x360, 3-second source it came from.
        assertTrue(out.length() < Host.video("beach.mp4", "640x360", 3).length());
        // Medium size halves each side of the 640x360 source, which gives 320x180.
        assertEquals("320,180", probe(out));
        ProcessingScreenView view = screen.screen;
        assertEquals(View.VISIBLE, view.successContainer.getVisibility());
        assertEquals("100%", view.processedCounterText.getText().toString());
        assertEquals(out.getPath(), view.outputPathText.getText().toString());
        assertEquals("640x360", view.originalResolutionText.getText().toString());
        assertEquals("320x180", view.compressedResolutionText.getText().toString());
        assertTrue(view.compressedSizeText.getText().toString().endsWith("KB"));

        view.shareButton.performClick();
        // Share opens a chooser, so the ACTION_SEND intent is the chooser's EXTRA_INTENT, not the
        // started intent itself.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        view.playButton.performClick();
        // The large play button hands the output path to another activity under "video_path"
        // rather than playing in place.
        assertEquals(out.getPath(), shadowOf(screen).getNextStartedActivity().getStringExtra("video_path"));

        // Full screen and back go on from where the other player was, one player at a time.
        view.playButtonSmall.performClick();
        Host.settle(1000);
        long small = view.smallVideoView.getCurrentPosition();
        view.fullscreenButton.performClick();
        Host.settle(300);
        assertFalse(view.smallVideoView.isPlaying());
        assertTrue(view.fullVideoView.isPlaying());
        // The full-screen player must start at or past the small player's position, and the small
        // player must stop. Exiting hands the position back the same way.
        assertTrue(view.fullVideoView.getCurrentPosition() >= small);
        long full = view.fullVideoView.getCurrentPosition();
        view.exitFullscreenButton.performClick();
        Host.settle(100);
        assertFalse(view.fullVideoView.isPlaying());
        assertTrue(view.smallVideoView.getCurrentPosition() >= full);
    }

    @Test
    public void aChangedFormatKeepsVideoAndAudio() throws Exception {
        Host.prepare(true);
        // WMV, MPG and WEBM each take a changed-format path. Each output must still list one video
        // stream and then one audio stream.
        for (OutputFormat format : new OutputFormat[]{OutputFormat.WMV, OutputFormat.MPG, OutputFormat.WEBM}) {
            ProcessingState job = new ProcessingState();
            job.sourcePath = Host.video("party.mp4", "320x240", 2).getPath();
            job.outputPath = StoragePaths.rootDir + "party." + format.getExtension();
            job.sizeOption = SizeOption.MEDIUM_FILE;
            job.outputFormat = format;
            job.formatChanged = true;
            waitFor(Host.process(job));
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                    "-of", "default=nw=1:nk=1", job.outputPath).start();
            assertEquals(format.name(), "video\naudio", new String(p.getInputStream().readAllBytes()).trim());
        }
    }

    @Test
    public void aCorruptInputEndsInTheErrorMessage() throws Exception {
        Host.prepare(true);
        File corrupt = new File(Host.moviesDir(), "broken.mp4");
        // A file holding plain text under an .mp4 name makes the encoder fail on the input.
        java.nio.file.Files.write(corrupt.toPath(), "not a video".getBytes());
        try {
            ProcessingState job = new ProcessingState();
            job.sourcePath = corrupt.getPath();
            job.outputPath = StoragePaths.rootDir + "broken_out.mp4";
            job.sizeOption = SizeOption.MEDIUM_FILE;
            job.outputFormat = OutputFormat.MP4;
            ProcessingScreenActivity screen = Host.process(job);
            waitFor(screen);
            assertEquals(View.VISIBLE, screen.screen.failContainer.getVisibility());
            assertFalse(screen.screen.failMessageText.getText().toString().isEmpty());
            // A failed encode must show a non-empty message and leave no output file behind.
            assertFalse(new File(job.outputPath).exists());

            Renderer renderer = screen.renderer;
            // `errorMessage` matches substrings of the encoder log. A log line with none of the
            // known phrases, such as "Invalid data found", falls back to the generic message.
            assertEquals(screen.getString(R.string.error_moov_atom), renderer.errorMessage("x.mp4: moov atom not found"));
            assertEquals(screen.getString(R.string.error_no_decoder), renderer.errorMessage("Decoder (codec none) not found"));
            assertEquals(screen.getString(R.string.no_video_stream_found), renderer.errorMessage("Output #0: Video: none"));
            assertEquals(screen.getString(R.string.error_no_space), renderer.errorMessage("No space left on device"));
            assertEquals(screen.getString(R.string.something_went_wrong), renderer.errorMessage("Invalid data found"));
        } finally {
            corrupt.delete();
        }
    }

    @Test
    public void stopAsksThenCancelsAndLeavesNoOutput() throws Exception {
        Host.prepare(true);
        File longer = Host.video("long.mp4", "1280x720", 60);
        ProcessingState job = new ProcessingState();
        job.sourcePath = longer.getPath();
        job.outputPath = StoragePaths.rootDir + "long_out.mp4";
        // The high-quality size on a 60-second 720p source keeps the encode running long enough to
        // stop it.
        job.sizeOption = SizeOption.HIGH_QUALITY_FILE;
        job.outputFormat = OutputFormat.MP4;
        // The duration is given in milliseconds here, so the renderer has a total from which to
        // compute a percentage.
        job.duration = 60000;
        ProcessingScreenActivity screen = Host.process(job);
        // Waits for the first progress from either the renderer state or the bar, so the stop
        // happens during a live encode.
        Host.until(() -> screen.renderer.state.processedPercent > 0 || screen.screen.progressBar.getProgress() > 0);
        assertTrue(screen.renderer.running);
        screen.screen.cancelButton.performClick();
        Host.settle(200);
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("stop_process_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen);
        assertTrue(screen.isFinishing());
        assertFalse(new File(job.outputPath).exists());
    }
}
