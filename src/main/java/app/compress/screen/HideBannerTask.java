package app.compress.screen;

import android.view.View;

/**
 * Hides the bitrate seek label; GONE also frees its layout space.
 */
public class HideBannerTask implements Runnable{

    public final CompressorScreenTasks screen;

    public HideBannerTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.binding.bitrateSeekText.setVisibility(View.GONE);
    }
}
