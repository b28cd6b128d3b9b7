/*
 * Makes the screen's resolution spinner visible again, whether it was hidden as INVISIBLE or as
 * GONE.
 */
package app.compress.screen;

import android.view.View;

public class ShowResolutionSpinnerTask implements Runnable {

    public final CompressorScreenTasks screen;

    public ShowResolutionSpinnerTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.binding.resolutionSpinner.setVisibility(View.VISIBLE);
    }
}
