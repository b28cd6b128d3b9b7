/*
 * Forwards format spinner selections to every listener registered on the screen, passing the
 * selected SpinnerItem and its position. The cast needs the adapter's items to be SpinnerItem
 * instances.
 */
package app.compress.screen;

import android.view.View;
import android.widget.AdapterView;

import app.ui.spinner.SpinnerItem;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final VideoCompressorScreenView screen;

    public SpinnerSelectionListener(VideoCompressorScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        SpinnerItem item = (SpinnerItem) parent.getSelectedItem();

        for (final CompressorScreenContract.CompressorListener listener : screen.getListeners()) {
            listener.onFormatSelected(item, position);
        }
    }

    /**
     * Listeners keep the last selection when the spinner reports none.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
