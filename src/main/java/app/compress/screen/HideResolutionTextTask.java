/*
 * Hides the screen's resolution seek text with GONE, so it stops taking layout space as well as
 * showing.
 */
package app.compress.screen;

import android.view.View;

public class HideResolutionTextTask implements Runnable{

    public final CompressorScreenTasks screen;

    public HideResolutionTextTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.binding.resolutionSeekText.setVisibility(View.GONE);
    }
}
