package app.compress.screen;

/**
 * Shows the given text as the file name; null clears the view.
 */
public class SetTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String text;

    public SetTextRunnable(CompressorScreenTasks screen, String text) {
        this.screen =
                screen;
        this.text = text;
    }

    @Override
    public void run() {
        screen.binding.fileNameText.setText(text);
    }
}
