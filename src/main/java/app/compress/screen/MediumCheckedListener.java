/*
 * Keeps the medium file radio exclusive: once checked, it dispatches ON_MEDIUM_FILE_RB_SELECTED
 * and then unchecks the seven other options. The event goes out before the others are cleared, so
 * a handler reading radio states may still see the previous one checked.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class MediumCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public MediumCheckedListener(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored, which stops the setChecked(false) calls below from
        // cascading.
        if (isChecked) {
            screen.dispatchEvent(ViewEvent.ON_MEDIUM_FILE_RB_SELECTED);
            screen.highQualityRadio.setChecked(false);
            screen.largeFileRadio.setChecked(false);
            screen.lossyFileRadio.setChecked(false);
            screen.customResolutionRadio.setChecked(false);
            screen.mediumHqRadio.setChecked(false);
            screen.smallFileRadio.setChecked(false);
            screen.smallHqRadio.setChecked(false);
        }
    }
}
