/*
 * Captures an int at construction and, when run, moves the compressor screen's resolution seek bar
 * to it.
 */
package app.compress.screen;

/**
 * Sets the main secondaryProgress of the resolution seek bar.
 */
public class ResolutionProgressRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final int secondaryProgress;

    public ResolutionProgressRunnable(CompressorScreenTasks screen, int secondaryProgress) {
        this.screen =
                screen;
        this.secondaryProgress = secondaryProgress;
    }

    @Override
    public void run() {
        // The captured value goes to the bar's main progress through setProgress.
        screen.binding.resolutionSeekBar.setProgress(secondaryProgress);
    }
}
