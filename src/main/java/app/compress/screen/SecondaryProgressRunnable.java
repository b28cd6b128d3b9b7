package app.compress.screen;

/**
 * Despite the field name, this sets the main progress of the resolution seek bar.
 */
public class SecondaryProgressRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final int secondaryProgress;

    public SecondaryProgressRunnable(CompressorScreenTasks screen, int secondaryProgress) {
        this.screen =
                screen;
        this.secondaryProgress = secondaryProgress;
    }

    @Override
    public void run() {
        screen.binding.resolutionSeekBar.setProgress(secondaryProgress);
    }
}
