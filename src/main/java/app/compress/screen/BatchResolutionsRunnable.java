package app.compress.screen;

/**
 * Calls populateResolutions with -1 and the fragment's current batch flag.
 */
public class BatchResolutionsRunnable implements Runnable {

    public final VideoCompressorScreenPresenter fragment;

    public BatchResolutionsRunnable(VideoCompressorScreenPresenter fragment) {
        this.fragment =
                fragment;
    }

    @Override
    public void run() {
        fragment.populateResolutions(-1, fragment.isBatch);
    }
}
