package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class ResolutionRadioListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public ResolutionRadioListener(VideoCompressorScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecked transitions are ignored. The event goes out before the seven preset options
        // are cleared, after which only the custom option stays checked.
        if (b) {
            screen.dispatchEvent(ViewEvent.ON_RESOLUTION_RB_SELECTED);

            screen.rbHighQualityFile.setChecked(false);
            screen.rbLargeFile.setChecked(false);
            screen.rbLossyFile.setChecked(false);
            screen.rbMediumFile.setChecked(false);
            screen.rbMediumHqFile.setChecked(false);
            screen.rbSmallFile.setChecked(false);
            screen.rbSmallHqFile.setChecked(false);
        }
    }
}
