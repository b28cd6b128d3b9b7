/*
 * Writes the bitrate label as, for example, 2500 → "2500kbps"; the US locale keeps the digits
 * ASCII whatever the device language.
 */
package app.compress.screen;

import java.util.Locale;

public class BitrateTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final int bitrate;

    public BitrateTextRunnable(CompressorScreenTasks screen, int bitrate) {
        this.screen =
                screen;
        this.bitrate = bitrate;
    }

    @Override
    public void run() {
        screen.binding.bitrateSeekText.setText(String.format(Locale.US, "%dkbps", bitrate));
    }
}
