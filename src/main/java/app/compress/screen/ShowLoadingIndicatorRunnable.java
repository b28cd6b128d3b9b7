package app.compress.screen;

import android.view.View;

/**
 * Shows the fragment's progress indicator; this must run on the UI thread.
 */
public class ShowLoadingIndicatorRunnable implements Runnable {

    public final VideoCompressorScreenPresenter fragment;

    public ShowLoadingIndicatorRunnable(VideoCompressorScreenPresenter fragment) {
        this.fragment =
                fragment;
    }

    @Override
    public void run() {
        fragment.binding.progressIndicator.setVisibility(View.VISIBLE);
    }
}
