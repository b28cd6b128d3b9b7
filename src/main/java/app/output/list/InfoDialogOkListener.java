/*
 * Handles the OK button of the file info dialog; its click does nothing, and the AlertDialog then
 * closes itself.
 */
package app.output.list;

import android.content.DialogInterface;

public class InfoDialogOkListener implements DialogInterface.OnClickListener {
    public InfoDialogOkListener(OutputListFragment outputListFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
