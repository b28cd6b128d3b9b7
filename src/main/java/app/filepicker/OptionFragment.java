/*
 * Shows the option layout and forwards taps on its option_select_cv view to listener. The owner
 * assigns listener after creating the fragment, and taps are ignored while it is null.
 */
package app.filepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvador.videoconverter.videocompressor.R;

public class OptionFragment extends Fragment {
    /**
     * The clickable option card, found when the view is created.
     */
    public View optionView;
    /**
     * Read at tap time, so a listener set after onCreateView still receives the taps.
     */
    public OnOptionClickListener listener;

    public interface OnOptionClickListener {
        void onOptionSelected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filepicker_option_layout, container, false);
        this.optionView = view.findViewById(R.id.option_select_cv);
        this.optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnOptionClickListener optionListener = OptionFragment.this.listener;
                if (optionListener != null) {
                    optionListener.onOptionSelected();
                }
            }
        });
        return view;
    }
}
