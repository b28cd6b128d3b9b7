/*
 * Click handler that closes the picker activity's update dialog when pressed. The dialog is read
 * from the activity at click time, so updateDialog must already be set when the click arrives.
 */
package app.filepicker;

import android.os.Handler;
import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final MRFilePickerActivity pickerActivity;

    public DialogDismissClickListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void onClick(View v) {
        pickerActivity.updateDialog.dismiss();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 3000);
    }
}
