/*
 * Click handler for the update dialog's accept choice. It closes the dialog, then passes the
 * stored update info to the activity to start an immediate update flow.
 */
package app.filepicker;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

public class DismissAndOpenClickListener implements View.OnClickListener {
    public final MRFilePickerActivity pickerActivity;
    public final AppUpdateInfo appUpdateInfo;

    public DismissAndOpenClickListener(MRFilePickerActivity pickerActivity, AppUpdateInfo appUpdateInfo) {
        this.pickerActivity = pickerActivity;
        this.appUpdateInfo = appUpdateInfo;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the flow starts, so it is not left open behind it.
        pickerActivity.updateDialog.dismiss();

        pickerActivity.startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE);


    }
}
