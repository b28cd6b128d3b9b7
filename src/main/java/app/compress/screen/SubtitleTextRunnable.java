package app.compress.screen;

/**
 * Shows the subtitle in the progress text; null clears it.
 */
public class SubtitleTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String subtitle;

    public SubtitleTextRunnable(CompressorScreenTasks screen, String subtitle) {
        this.screen =
                screen;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        screen.binding.progressText.setText(subtitle);
    }
}
