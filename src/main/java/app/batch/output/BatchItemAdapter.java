/*
 * Binds each job in the given list to a row of layout_batch_item. Each row shows the output file's
 * name, the status text and the percent done. Five buttons in the row report clicks back to the
 * ItemListener, each with a ViewEvent naming the button and the row's job. The adapter reads the
 * list live, so the owner changes it and then calls a notify method to redraw.
 */
package app.batch.output;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.videoconverter.videocompressor.R;

import java.io.File;
import java.util.List;

import app.model.ProcessingState;
import app.ui.base.ViewEvent;
import encode.settings.EncodeOptions;

/**
 * The batch screen's rows: each queued job's output name, state and progress, with its actions.
 */
public class BatchItemAdapter extends RecyclerView.Adapter<BatchItemAdapter.ItemHolder> {
    /**
     * Kept as given, not copied, so the row count and contents follow every change the owner makes
     * to this list.
     */
    public final List<EncodeOptions> jobs;
    public final ItemListener listener;

    /**
     * One listener serves every button of every row; the event names the button and item names the
     * row's job.
     */
    public interface ItemListener {
        void onItemAction(ViewEvent event, EncodeOptions item);
    }

    public BatchItemAdapter(List<EncodeOptions> jobs, ItemListener listener) {
        this.jobs = jobs;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params apply.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_batch_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final EncodeOptions item = jobs.get(position);
        ProcessingState state = item.videoInfo;
        // Only the last path segment is shown, e.g. "/videos/out/clip.mp4" shows "clip.mp4";
        // outputPath must not be null, since File's constructor throws on null.
        holder.name.setText(new File(state.outputPath).getName());
        // A job with no status gets an empty text, so a recycled row never keeps another job's
        // status.
        holder.status.setText(state.status == null ? "" : state.status.getStatusValue());
        holder.progress.setProgress(state.processedPercent);
        // Click listeners are replaced on every bind, so a recycled row's buttons report the job
        // it now shows, not the one it showed before.
        bind(holder.itemView.findViewById(R.id.btn_item_play), ViewEvent.ON_BATCH_ITEM_PLAY_BTN_CLICKED, item);
        bind(holder.itemView.findViewById(R.id.btn_item_share), ViewEvent.ON_BATCH_ITEM_SHARE_BTN_CLICKED, item);
        bind(holder.itemView.findViewById(R.id.btn_item_delete), ViewEvent.ON_BATCH_ITEM_DELETE_BTN_CLICKED, item);
        bind(holder.itemView.findViewById(R.id.btn_item_remove), ViewEvent.ON_BATCH_ITEM_REMOVE_BTN_CLICKED, item);
        bind(holder.itemView.findViewById(R.id.btn_item_location), ViewEvent.ON_BATCH_ITEM_LOCATION_BTN_CLICKED, item);
    }

    /**
     * The event and job are captured when the row is bound, so a click reports them even if the
     * list changes before the next bind.
     */
    private void bind(View button, final ViewEvent event, final EncodeOptions item) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(event, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    /**
     * The three views that change per job are looked up once when the row is created; the buttons
     * are looked up on each bind instead.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView status;
        public final ProgressBar progress;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_name);
            status = itemView.findViewById(R.id.tv_item_status);
            progress = itemView.findViewById(R.id.pb_item_progress);
        }
    }
}
