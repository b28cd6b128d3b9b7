/*
 * Keeps the lossy radio exclusive among the compression options. When it becomes checked, it first
 * dispatches ON_LOSSY_FILE_RB_SELECTED and then unchecks the seven other radios.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class LossyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public LossyCheckedListener(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked transition acts, so the setChecked(false) calls below reach the other
        // listeners with false and go no further.
        if (isChecked) {
            screen.dispatchEvent(ViewEvent.ON_LOSSY_FILE_RB_SELECTED);
            screen.highQualityRadio.setChecked(false);
            screen.largeFileRadio.setChecked(false);
            screen.customResolutionRadio.setChecked(false);
            screen.mediumFileRadio.setChecked(false);
            screen.mediumHqRadio.setChecked(false);
            screen.smallFileRadio.setChecked(false);
            screen.smallHqRadio.setChecked(false);
        }
    }
}
