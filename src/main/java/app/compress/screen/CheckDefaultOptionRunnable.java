/*
 * Checks the medium file radio button, the default option; checkDefaultOption posts it to the UI
 * thread.
 */
package app.compress.screen;

public class CheckDefaultOptionRunnable implements Runnable {

    public final CompressorScreenTasks tasks;

    public CheckDefaultOptionRunnable(CompressorScreenTasks compressorScreenTasks) {
        this.tasks = compressorScreenTasks;
    }

    @Override
    public void run() {
        tasks.binding.mediumFileRadio.setChecked(true);
    }
}
