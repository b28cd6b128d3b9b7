package app.filepicker;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

/**
 * Sends the dialog's back key to the activity's own back handling.
 */
public class FilePickerBackKeyListener implements DialogInterface.OnKeyListener {
    public final MRFilePickerActivity pickerActivity;

    public FilePickerBackKeyListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                          KeyEvent event) {
        Log.e("MRFilePickerActivity", "onKey: " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pickerActivity.onBackPressed();
        }
        // Returning true for every key consumes them all, so the dialog never handles keys itself,
        // including its default back-dismiss.
        return true;
    }
}
