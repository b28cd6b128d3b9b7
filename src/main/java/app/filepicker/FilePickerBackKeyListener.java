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
        // Back acts once, on its release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            pickerActivity.onBackPressed();
        }
        // Only the back key is consumed, so the dialog never handles its default back-dismiss,
        // while other keys still reach its buttons.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
