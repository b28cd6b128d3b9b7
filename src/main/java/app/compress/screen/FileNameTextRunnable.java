/*
 * Sets the file name text on the UI thread; CompressorScreenTasks.setFileNameText posts it with
 * the given text.
 */
package app.compress.screen;

public class FileNameTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String text;

    public FileNameTextRunnable(CompressorScreenTasks screen, String text) {
        this.screen =
                screen;
        this.text = text;
    }

    @Override
    public void run() {
        screen.binding.fileNameText.setText(text);
    }
}
