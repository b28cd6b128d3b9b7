/*
 * Presenter that registers itself on the batch button view, then shows or hides the button and its
 * job counter according to the batch manager's job count.
 */
package app.ui.batch;

import android.app.Activity;
import android.view.View;

import encode.settings.BatchManager;

public class BatchCounterPresenter implements BatchContract.Subscriber {

    public Activity hostActivity;
    public BatchFabView view;
    public BatchManager manager;

    public BatchCounterPresenter(Activity hostActivity, BatchManager batchManager) {
        this.hostActivity = hostActivity;
        this.manager = batchManager;
    }

    /**
     * view must be assigned before start; a count of 0 or less hides both the button and the
     * counter.
     */
    public void start() {
        view.listeners.add(this);
        int count = manager.getJobCount();
        if (count > 0) {
            view.getFab().show();
            view.counter.setVisibility(View.VISIBLE);
            view.counter.setText(String.valueOf(count));
        } else {
            view.getFab().hide();
            view.counter.setVisibility(View.GONE);
        }
    }
}
