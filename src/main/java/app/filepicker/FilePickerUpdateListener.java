/*
 * Option callback for OptionFragment that opens the picker activity's file picker when an option
 * is chosen; all the work happens in openFilePicker.
 */
package app.filepicker;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

public class FilePickerUpdateListener implements OptionFragment.OnOptionClickListener {
    public final MRFilePickerActivity pickerActivity;

    public FilePickerUpdateListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void onOptionSelected(){
        pickerActivity.openFilePicker();
    }

}
