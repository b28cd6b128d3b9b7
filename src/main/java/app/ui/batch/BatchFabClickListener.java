/*
 * Click handler for the batch button that opens the batch screen from the host activity of each
 * registered presenter, with the START_BATCH_PROCESS extra set to false.
 */
package app.ui.batch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;

import app.ui.base.ViewEvent;

public class BatchFabClickListener implements View.OnClickListener {

    public final BatchFabView container;
    public final ViewEvent action;

    public BatchFabClickListener(BatchFabView container, ViewEvent action) {
        this.container = container;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The screen is started once per registered listener, so two registered presenters open it
        // twice and none opens nothing.
        for (BatchContract.Subscriber listener : container.getListeners()) {
            switch (action) {
                case ON_BATCH_FAB_CLICKED: {
                    // A registered subscriber of any other type makes this cast throw
                    // ClassCastException.
                    BatchCounterPresenter presenter = (BatchCounterPresenter) listener;
                    Activity hostActivity = presenter.hostActivity;
                    Intent intent = new Intent(hostActivity, BatchScreenActivity.class);
                    intent.putExtra("START_BATCH_PROCESS", false);
                    hostActivity.startActivity(intent);
                    break;
                }
            }
        }
    }
}
