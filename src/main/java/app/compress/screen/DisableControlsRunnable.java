/*
 * Disables the bitrate seek bar and greys it and its two labels through the host's binding; as a
 * Runnable it can be posted to the UI thread. Re-enabling needs the tint and both colours restored
 * as well.
 */
package app.compress.screen;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class DisableControlsRunnable implements Runnable {

    public final CompressorScreenTasks host;

    public DisableControlsRunnable(CompressorScreenTasks host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.binding.bitrateSeekBar.setEnabled(false);
        host.binding.bitrateSeekBar.setProgressTintList(ColorStateList.valueOf(Color.GRAY));
        host.binding.bitratePercentageText.setTextColor(Color.GRAY);
        host.binding.bitrateSeekText.setTextColor(Color.GRAY);
    }
}
