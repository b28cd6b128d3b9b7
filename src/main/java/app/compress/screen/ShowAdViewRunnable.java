package app.compress.screen;

import android.view.View;

/**
 * Shows the presenter's progress indicator; this must run on the UI thread.
 */
public class ShowAdViewRunnable implements Runnable {

    public final VideoCompressorScreenPresenter fragment;

    public ShowAdViewRunnable(VideoCompressorScreenPresenter fragment) {
        this.fragment =
                fragment;
    }

    @Override
    public void run() {
        fragment.binding.progressIndicator.setVisibility(View.VISIBLE);
    }
}
