/*
 * Forwards confirm button clicks to every callback registered on the file selection view.
 */
package app.ui.selection;

import android.view.View;

import app.ui.base.ViewEvent;

public class FileSelectionClickListener implements View.OnClickListener {

    public final FileSelectionView screen;
    public final ViewEvent action;

    public FileSelectionClickListener(FileSelectionView screen, ViewEvent action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        for (FileSelectionContract.Callback listener : screen.getListeners()) {
            // Only ON_CONFIRM_BTN_CLICKED is handled; any other event passes through each listener
            // with no effect.
            switch (action) {
                case ON_CONFIRM_BTN_CLICKED:
                    listener.onConfirm();
                    break;
            }
        }
    }
}
