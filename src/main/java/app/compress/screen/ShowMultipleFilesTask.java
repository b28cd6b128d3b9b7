/*
 * Switches the screen from the single-file details to the multiple-files container, hiding the
 * first with GONE and showing the second.
 */
package app.compress.screen;

import android.view.View;

public class ShowMultipleFilesTask implements Runnable {

    public final CompressorScreenTasks screen;

    public ShowMultipleFilesTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.binding.fileDetailsContainer.setVisibility(View.GONE);
        screen.binding.multipleContainer.setVisibility(View.VISIBLE);
    }
}
