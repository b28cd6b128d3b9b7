package app.compress.screen;

/**
 * Writes fixed text into the video resolution label; the text is captured when the task is built.
 */
public class SetTitleTask implements Runnable {

    public final CompressorScreenTasks screen;
    public final String text;

    public SetTitleTask(CompressorScreenTasks videoCompressorScreenManipulationTasks, String text) {
        this.screen = videoCompressorScreenManipulationTasks;
        this.text = text;
    }

    @Override
    public void run() {
        screen.binding.videoResolutionText.setText(text);
    }
}
