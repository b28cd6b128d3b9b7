package app.ui.dialog;

import android.content.DialogInterface;

/**
 * Hands a dialog's positive button to a listener as BUTTON_POSITIVE.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public PositiveClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
