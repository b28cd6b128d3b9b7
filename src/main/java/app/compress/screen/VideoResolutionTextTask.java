/*
 * Sets the screen's video resolution label to the text captured at construction, so every run
 * shows that same fixed value.
 */
package app.compress.screen;

public class VideoResolutionTextTask implements Runnable {

    public final CompressorScreenTasks screen;
    public final String text;

    public VideoResolutionTextTask(CompressorScreenTasks screen, String text) {
        this.screen = screen;
        this.text = text;
    }

    @Override
    public void run() {
        screen.binding.videoResolutionText.setText(text);
    }
}
