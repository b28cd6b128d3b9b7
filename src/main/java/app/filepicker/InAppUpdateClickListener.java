package app.filepicker;

import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

/**
 * updateManager must be set before a click.
 */
public class InAppUpdateClickListener implements View.OnClickListener {
    public final MRFilePickerActivity pickerActivity;

    public InAppUpdateClickListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void onClick(View v) {
        // Ask the update service to complete the downloaded update
        pickerActivity.updateManager.completeUpdate();
    }
}
