/*
 * Toggles playback of the small video preview on a click, reading and writing state held on the
 * shared ProcessingScreenView. Pausing shows both play buttons and cancels the pending progress
 * callback. Resuming copies the full view's position, starts the small view, hides the buttons and
 * schedules progress updates again.
 */
package app.compress.player;

import android.os.Handler;
import android.view.View;

public class ControlsToggleListener implements View.OnClickListener {

    public final ProcessingScreenView controls;

    public ControlsToggleListener(ProcessingScreenView controls) {
        this.controls =
                controls;
    }

    @Override
    public void onClick(View view) {
        // The container is made visible first, so both branches act on a view that is shown.
        if (controls.videoViewContainer.getVisibility() != View.VISIBLE)
            controls.videoViewContainer.setVisibility(View.VISIBLE);
        if (controls.smallVideoView.isPlaying()) {
            controls.smallVideoView.pause();
            controls.playButtonSmall.setVisibility(View.VISIBLE);
            controls.playPauseButton.setVisibility(View.VISIBLE);
            Handler handler = controls.handler;
            // The handler and the runnable can each be null, so removal is skipped unless both are
            // set.
            if (handler != null && controls.progressRunnable != null) {
                handler.removeCallbacks(controls.progressRunnable);

            }
        } else {
            // The full view's position is stored as an int before the small view starts; the cast
            // drops any fraction.
            controls.currentPosition = (int) controls.fullVideoView.getCurrentPosition();
            if (controls.smallVideoView.getVisibility() != View.VISIBLE)
                controls.smallVideoView.setVisibility(View.VISIBLE);
            controls.smallVideoView.start();
            controls.playButtonSmall.setVisibility(View.INVISIBLE);
            controls.playPauseButton.setVisibility(View.INVISIBLE);
            controls.scheduleProgressUpdate();
            // isPaused is cleared only here; the pause branch leaves it unchanged.
            controls.isPaused = false;

        }
    }
}
