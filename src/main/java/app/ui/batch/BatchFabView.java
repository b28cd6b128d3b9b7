/*
 * Inflates the floating batch button layout, keeps its button and counter text, and routes button
 * clicks to a BatchFabClickListener that reads this registry's subscribers.
 */
package app.ui.batch;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvador.videoconverter.videocompressor.R;

import app.ui.base.ViewEvent;
import app.ui.base.view.ListenerRegistry;

public class BatchFabView extends ListenerRegistry<BatchContract.Subscriber> implements BatchContract {

    public FloatingActionButton fab;
    public TextView counter;

    public BatchFabView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout params and view is not added to
        // it here.
        view = inflater.inflate(R.layout.layout_floating_action_btn_container, container, false);
        fab = findView(R.id.batch_manager_icon);
        counter = findView(R.id.batch_counter_txt_view);


        fab.setOnClickListener(new BatchFabClickListener(this, ViewEvent.ON_BATCH_FAB_CLICKED));
    }

    public FloatingActionButton getFab() {
        return fab;
    }
}
