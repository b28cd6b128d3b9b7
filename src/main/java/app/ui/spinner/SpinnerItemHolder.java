/*
 * Inflates a spinner row with main and hint text views and fills them from a SpinnerItem.
 */
package app.ui.spinner;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvador.videoconverter.videocompressor.R;

import app.ui.base.view.ViewContainer;
import app.ui.base.view.ViewHolderBase;

public class SpinnerItemHolder extends ViewHolderBase implements ViewContainer {

    public final TextView mainTextView;
    public final TextView hintTextView;

    public SpinnerItemHolder(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.layout_spinner_single_item, container, false);
        mainTextView = findView(R.id.text_main);
        hintTextView = findView(R.id.text_hint);
    }

    public void bind(SpinnerItem item) {
        // A null item leaves whatever text the row already shows.
        if (item != null) {
            mainTextView.setText(item.label);
            hintTextView.setText(item.hint);
        }
    }
}
