/*
 * Hides the screen's bitrate seek text with GONE, so it stops taking layout space as well as
 * showing.
 */
package app.compress.screen;

import android.view.View;

public class HideBitrateTextTask implements Runnable{

    public final CompressorScreenTasks screen;

    public HideBitrateTextTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.binding.bitrateSeekText.setVisibility(View.GONE);
    }
}
