package app.compress.screen;

/**
 * Calls populateResolutions with -1 and the presenter's current batch flag.
 */
public class FailureNotifyRunnable implements Runnable {

    public final VideoCompressorScreenPresenter fragment;

    public FailureNotifyRunnable(VideoCompressorScreenPresenter fragment) {
        this.fragment =
                fragment;
    }

    @Override
    public void run() {
        fragment.populateResolutions(-1, fragment.isBatch);
    }
}
