package app.compress.screen;

/**
 * Shows the text in the progress text; null clears it.
 */
public class ProgressTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String subtitle;

    public ProgressTextRunnable(CompressorScreenTasks screen, String subtitle) {
        this.screen =
                screen;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        screen.binding.progressText.setText(subtitle);
    }
}
