package app.compress.screen;

import android.view.View;

/**
 * Despite its name, this shows the progress indicator; it must run on the UI thread.
 */
public class ShowAdContainerRunnable implements Runnable {

    public final CompressorScreenTasks screen;

    public ShowAdContainerRunnable(CompressorScreenTasks screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        screen.binding.progressIndicator.setVisibility(View.VISIBLE);
    }
}
