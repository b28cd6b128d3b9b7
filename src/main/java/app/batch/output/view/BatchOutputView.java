package app.batch.output.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The batch screen's list of queued jobs.
 */
public interface BatchOutputView {
    RecyclerView getBatchItemList();
}
