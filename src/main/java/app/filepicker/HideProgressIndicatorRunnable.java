/*
 * Runnable that hides the activity's indeterminate progress indicator when run. The view is looked
 * up at run time, so the layout must contain that id.
 */
package app.filepicker;

import android.view.View;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

public class HideProgressIndicatorRunnable implements Runnable {
    public final MRFilePickerActivity pickerActivity;

    public HideProgressIndicatorRunnable(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void run() {
        pickerActivity.findViewById(R.id.indeterminate_progress_indicator).setVisibility(View.GONE);
    }
}
