/*
 * Moves the bitrate seek bar to a fixed progress value; CompressorScreenTasks.setBitrateProgress
 * posts it so the change runs on the UI thread.
 */
package app.compress.screen;

public class BitrateProgressRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final int progress;

    public BitrateProgressRunnable(CompressorScreenTasks screen, int progress) {
        this.screen =
                screen;
        this.progress = progress;
    }

    @Override
    public void run() {
        screen.binding.bitrateSeekBar.setProgress(progress);
    }
}
