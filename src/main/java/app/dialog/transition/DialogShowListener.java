/*
 * A show listener whose callback does nothing when a dialog appears.
 */
package app.dialog.transition;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialogInterface) {
    }
}
