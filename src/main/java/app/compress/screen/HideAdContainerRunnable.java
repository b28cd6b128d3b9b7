package app.compress.screen;

import android.view.View;

/**
 * Despite its name, this hides the progress indicator; GONE frees its layout space.
 */
public class HideAdContainerRunnable implements Runnable {

    public final CompressorScreenTasks screen;

    public HideAdContainerRunnable(CompressorScreenTasks screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        screen.binding.progressIndicator.setVisibility(View.GONE);
    }
}
