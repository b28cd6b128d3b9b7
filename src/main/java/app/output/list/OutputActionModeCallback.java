/*
 * Drives the contextual action bar shown while output items are selected. It inflates the
 * selection menu and pins delete, copy and share as always-visible actions on Honeycomb and later.
 * Delete and share taps go to the activity callbacks along with the adapter's live selection set.
 * When the mode ends, it clears the adapter's selection and then tells the callbacks, so the list
 * and the host stay in step.
 */
package app.output.list;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.talvador.videoconverter.videocompressor.R;

public class OutputActionModeCallback implements ActionMode.Callback {

    public OutputListFragment.OutputSelectionCallbacks callbacks;
    public OutputAdapter adapter;

    public OutputActionModeCallback(Context context, OutputListFragment.OutputSelectionCallbacks callbacks,
                                    OutputAdapter adapter) {


        this.adapter = adapter;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.output_menu, menu);
        return true;
    }


    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // Passes the adapter's own set, not a copy. clearSelection later swaps in a new set
            // rather than emptying this one, so the receiver keeps the keys it was given.
            callbacks.onDeleteRequest(adapter.checkedItems);
            Log.d("TEST", "onActionItemClicked: " + "action delete");
        } else if (item.getItemId() == R.id.action_share) {
            callbacks.onShareRequest(adapter.checkedItems);

        }
        // Returning false reports the item as not handled, so the mode stays open here;
        // deleteSelectedFiles finishes it after deleting.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing first makes every row rebind without checkboxes before the host hears that the
        // selection ended.
        adapter.clearSelection();
        callbacks.onSelectionCleared();
    }
}
