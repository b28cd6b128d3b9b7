/*
 * Checks the lossy file radio button; it holds the shared CompressorScreenTasks only to reach its
 * binding.
 */
package app.compress.screen;

public class CheckLossyOptionRunnable implements Runnable {

    public final CompressorScreenTasks screen;

    public CheckLossyOptionRunnable(CompressorScreenTasks screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        screen.binding.lossyFileRadio.setChecked(true);
    }
}
