package app.compress.screen;

import android.view.View;

/**
 * Hides the progress indicator; GONE frees its layout space.
 */
public class HideLoadingRunnable implements Runnable {

    public final CompressorScreenTasks screen;

    public HideLoadingRunnable(CompressorScreenTasks screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        screen.binding.progressIndicator.setVisibility(View.GONE);
    }
}
