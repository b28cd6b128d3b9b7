package app.batch.output;

import app.compress.ui.RateDialog;

public class ShowRateDialogTask implements Runnable {
    public final BatchScreenView screen;

    public ShowRateDialogTask(BatchScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // screen.activity must be set before this runs, since the dialog is shown on it.
        new RateDialog().show(screen.activity);

    }
}
