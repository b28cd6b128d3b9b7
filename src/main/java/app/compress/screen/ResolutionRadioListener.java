/*
 * Reacts when the custom resolution radio becomes checked. It notifies every screen listener
 * through dispatchEvent, then unchecks the seven preset radios by hand. An uncheck of this radio
 * is ignored, since only isChecked true is handled.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class ResolutionRadioListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public ResolutionRadioListener(VideoCompressorScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            screen.dispatchEvent(ViewEvent.ON_RESOLUTION_RB_SELECTED);

            // Listeners are notified before the presets are cleared.
            screen.highQualityRadio.setChecked(false);
            screen.largeFileRadio.setChecked(false);
            screen.lossyFileRadio.setChecked(false);
            screen.mediumFileRadio.setChecked(false);
            screen.mediumHqRadio.setChecked(false);
            screen.smallFileRadio.setChecked(false);
            screen.smallHqRadio.setChecked(false);
        }
    }
}
