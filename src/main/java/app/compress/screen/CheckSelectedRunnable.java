package app.compress.screen;

/**
 * Checks the lossy option; any checked listener on it fires.
 */
public class CheckSelectedRunnable implements Runnable {

    public final CompressorScreenTasks screen;

    public CheckSelectedRunnable(CompressorScreenTasks screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        screen.binding.lossyFileRadio.setChecked(true);
    }
}
