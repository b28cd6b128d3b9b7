package app.compress.screen;

import android.view.View;

/**
 * Shows the progress indicator; it must run on the UI thread.
 */
public class ShowLoadingRunnable implements Runnable {

    public final CompressorScreenTasks screen;

    public ShowLoadingRunnable(CompressorScreenTasks screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        screen.binding.progressIndicator.setVisibility(View.VISIBLE);
    }
}
