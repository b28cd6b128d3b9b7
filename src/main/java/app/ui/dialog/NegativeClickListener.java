package app.ui.dialog;

import android.content.DialogInterface;

/**
 * Hands a dialog's negative button to a listener as BUTTON_NEGATIVE.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public NegativeClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
