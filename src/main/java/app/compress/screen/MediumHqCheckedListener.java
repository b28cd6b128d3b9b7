/*
 * Keeps the medium high-quality radio exclusive. When it becomes checked it sends
 * ON_MEDIUM_HQ_FILE_RB_SELECTED and then clears the seven other radios, including lossy and custom
 * resolution.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class MediumHqCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public MediumHqCheckedListener(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Acting only on true keeps the unchecking of the other radios from triggering their own
        // handlers' work.
        if (isChecked) {
            screen.dispatchEvent(
                    ViewEvent.ON_MEDIUM_HQ_FILE_RB_SELECTED);
            screen.highQualityRadio.setChecked(false);
            screen.largeFileRadio.setChecked(false);
            screen.lossyFileRadio.setChecked(false);
            screen.mediumFileRadio.setChecked(false);
            screen.customResolutionRadio.setChecked(false);
            screen.smallFileRadio.setChecked(false);
            screen.smallHqRadio.setChecked(false);
        }
    }
}
