/*
 * Makes the screen's seek bar container visible and leaves every other view as it is.
 */
package app.compress.screen;

import android.view.View;

public class ShowSeekBarTask implements Runnable {

    public final CompressorScreenTasks screen;

    public ShowSeekBarTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.binding.seekBarContainer.setVisibility(View.VISIBLE);
    }
}
