/*
 * Drives the batch path end to end: each test picks videos on the compressor screen, confirms the
 * name dialog, opens the batch screen that screen asks for, then starts the service that screen
 * asks for. The tests then read job statuses from the presenter's batch manager and the result
 * views. `BatchProcessingService.runState.running` is the state that the service and the tests
 * share; polling it is how a test knows the queue has drained. The last test calls the size
 * estimates directly, without any screens.
 */
package app.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;
import com.talvador.videoconverter.videocompressor.services.BatchProcessingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import app.Host;
import app.task.ProcessingStatus;
import encode.settings.EncodeOptions;

@RunWith(RobolectricTestRunner.class)
public class BatchJobsTest {

    /**
     * Runs before every test so the named sample videos exist before the compressor is opened.
     */
    @Before
    public void videos() throws Exception {
        Host.videos();
    }

    /**
     * Chooses the videos, confirms them and starts the batch from the compressor's name dialog;
     * returns the batch screen.
     */
    private static BatchScreenActivity batch(String... names) throws Exception {
        // With more than one name, the compressor's confirm starts the batch screen instead of the
        // single processing screen.
        VideoCompressorActivity compressor = Host.compressor(names);
        Host.nameDialog(compressor).positiveButton.performClick();
        Host.settle(300);
        // The batch screen is built from the exact intent the compressor recorded, so it gets the
        // same extras that a real launch would carry.
        return Host.start(shadowOf(compressor).getNextStartedActivity());
    }

    /**
     * Starts the service the screen asked for, as Android would.
     */
    private static ServiceController<BatchProcessingService> service(BatchScreenActivity screen) {
        // The screen does not run the work itself; it records a service start, and this test
        // replays that intent.
        Intent intent = shadowOf(screen).getNextStartedService();
        // Calls create, then one startCommand with flags 0 and start id 1, matching one delivery
        // of the recorded intent.
        return Robolectric.buildService(BatchProcessingService.class, intent).create().startCommand(0, 1);
    }

    private static void waitForBatch() throws Exception {
        // Polls the service's shared running flag, settling 100 per turn, and gives up after 400
        // turns. The last settle lets the final status updates reach the screen.
        for (int i = 0; i < 400 && BatchProcessingService.runState.running; i++) {
            Host.settle(100);
        }
        Host.settle(300);
    }

    @Test
    public void threeVideosAreCompressedOneAfterAnotherAndShownWithTheirResults() throws Exception {
        BatchScreenActivity screen = batch("beach.mp4", "city.mp4", "party.mp4");
        ServiceController<BatchProcessingService> service = service(screen);
        // The service must go to the foreground as soon as it starts, before any job has finished.
        assertTrue(shadowOf(service.get()).getLastForegroundNotification() != null);
        waitForBatch();
        int done = 0;
        for (EncodeOptions job : screen.presenter.batchManager.getJobs()) {
            assertEquals(ProcessingStatus.SUCCESS, job.videoInfo.status);
            File out = new File(job.videoInfo.outputPath);
            // Each output must be non-empty and smaller than its source; an empty file or a copy
            // of the source fails the test.
            assertTrue(out.length() > 0 && out.length() < new File(job.videoInfo.sourcePath).length());
            done++;
        }
        assertEquals(3, done);
        // The counter reads processed over total, so three jobs that all succeed give "3/3".
        assertEquals("3/3", screen.screen.processedCounterText.getText().toString());
        assertEquals(View.VISIBLE, screen.screen.successControlPanel.getVisibility());
        // There is one pager page per job, and clicking play on the first page must start that
        // page's own player.
        assertEquals(3, screen.screen.videoPager.getAdapter().getCount());
        View page = screen.screen.videoPager.getChildAt(0);
        page.findViewById(com.talvador.videoconverter.videocompressor.R.id.iv_play).performClick();
        Host.settle(300);
        assertTrue(((com.devbrackets.android.exomedia.ui.widget.VideoView) page.findViewById(
                com.talvador.videoconverter.videocompressor.R.id.video_view)).isPlaying());
    }

    private static com.devbrackets.android.exomedia.ui.widget.VideoView player(View page) {
        return page.findViewById(com.talvador.videoconverter.videocompressor.R.id.video_view);
    }

    @Test
    public void resultsPagerFollowsThePageOnScreenAndPausesThePageLeft() throws Exception {
        BatchScreenActivity screen = batch("party.mp4", "beach.mp4", "city.mp4");
        service(screen);
        waitForBatch();
        app.batch.output.BatchScreenView view = screen.screen;
        androidx.viewpager.widget.ViewPager pager = view.videoPager;
        int play = com.talvador.videoconverter.videocompressor.R.id.iv_play;

        // Jumps to the last page without animation. Only the current page and its neighbour are
        // built, so three pages give two children.
        pager.setCurrentItem(2, false);
        Host.idle();
        assertEquals(2, pager.getChildCount());
        // Pages are found by their position tag rather than by child index, because child order
        // changes as pages are rebuilt.
        View third = pager.findViewWithTag(2);
        third.findViewById(play).performClick();
        Host.settle(300);
        assertTrue(player(third).isPlaying());
        // Leaving the third page must pause its player, even though its view is still built next
        // to page 1.
        pager.setCurrentItem(1, false);
        Host.idle();
        assertFalse(player(third).isPlaying());

        // The second page, played after the first was built again, drives the shared controls.
        View second = pager.findViewWithTag(1);
        second.findViewById(play).performClick();
        Host.settle(1000);
        // After 1000 of playback, the screen's shared seek bar must show at least 800. That proves
        // the page now driving the shared seek bar is the second one, not the third.
        assertTrue(view.seekBar.getProgress() >= 800);
        second.findViewById(play).performClick();
        android.widget.SeekBar bar = second.findViewById(com.talvador.videoconverter.videocompressor.R.id.play_progress_bar);
        // Setting progress alone does not seek; the stop-tracking callback is what hands 1500 to
        // the player.
        bar.setProgress(1500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        second.findViewById(com.talvador.videoconverter.videocompressor.R.id.iv_fullscreen).performClick();
        Host.settle(300);
        // Full screen must resume near the dragged 1500, within one second of it, not from 0 or
        // from where the page was paused.
        assertTrue(view.videoView.getCurrentPosition() >= 1500 && view.videoView.getCurrentPosition() < 2500);
        second.findViewById(play).performClick();
        assertEquals(View.VISIBLE, player(second).getVisibility());
        assertTrue(player(second).isPlaying());
    }

    @Test
    public void aMissingInputFailsAndTheOthersFinish() throws Exception {
        // Creates a 2-second 320x240 input, then deletes it after the batch is queued but before
        // the service runs. The first job therefore fails only when it is read.
        File gone = Host.video("gone.mp4", "320x240", 2);
        BatchScreenActivity screen = batch("gone.mp4", "party.mp4");
        gone.delete();
        service(screen);
        waitForBatch();
        assertEquals(ProcessingStatus.FAILED, screen.presenter.batchManager.getJobs().get(0).videoInfo.status);
        // A failed job must not stop the queue; the second job still succeeds.
        assertEquals(ProcessingStatus.SUCCESS, screen.presenter.batchManager.getJobs().get(1).videoInfo.status);
    }

    @Test
    public void cancelAllStopsTheServiceAndLeavesNoPartialFile() throws Exception {
        // A 60-second 1280x720 source keeps the first job running long enough to cancel it
        // mid-encode.
        Host.video("long.mp4", "1280x720", 60);
        BatchScreenActivity screen = batch("long.mp4", "beach.mp4");
        ServiceController<BatchProcessingService> service = service(screen);
        EncodeOptions running = screen.presenter.batchManager.getJobs().get(0);
        // Cancels only once the first job reports ON_PROGRESS, so the test covers cancelling a
        // live encode rather than a queued one.
        Host.until(() -> running.videoInfo.status == ProcessingStatus.ON_PROGRESS);
        assertEquals(ProcessingStatus.ON_PROGRESS, running.videoInfo.status);
        screen.screen.cancelButton.performClick();
        Host.settle(200);
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("cancel_all_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Confirming the dialog must request a stop of the batch service; the test checks which
        // class the recorded stop is for.
        assertEquals(BatchProcessingService.class.getName(), shadowOf(screen.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The test destroys the controller itself so the service's teardown runs. After that,
        // neither the interrupted output nor the never-started second output may exist.
        service.destroy();
        Host.settle(1500);
        assertFalse(BatchProcessingService.runState.running);
        assertFalse(new File(running.videoInfo.outputPath).exists());
        assertFalse(new File(screen.presenter.batchManager.getJobs().get(1).videoInfo.outputPath).exists());
    }

    @Test
    public void estimatesScaleByPercentAndByTheFirstEstimatesRatio() {
        BatchProcessingService service = new BatchProcessingService();
        // Percent scaling: 200 at 25 percent is 200 × 25 / 100 = 50.
        assertEquals(50.0, service.estimateSize(200, 25), 1e-9);
        // Ratio scaling: with the first estimate 60 against 120, the third value 60 scales by the
        // same half to 30. A zero middle value must give 0, not an infinite or NaN size.
        assertEquals(30.0, service.estimateSize(60, 120, 60), 1e-9);
        assertEquals(0.0, service.estimateSize(60, 0, 60), 1e-9);
    }
}
