/*
 * Confirm-button handler that hands the activity's selected files to the current page fragment,
 * which must be a MediaListFragment or the cast throws, and then clears the activity's selection.
 */
package app.filepicker;

import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

public class ConfirmClickListener implements View.OnClickListener {

    public final MRFilePickerActivity activity;

    public ConfirmClickListener(MRFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((MediaListFragment) this.activity.getCurrentPageFragment()).selectFiles(this.activity.getSelectedFiles());
        this.activity.clearSelectedFiles();
    }
}
