/*
 * Keeps the small high-quality radio exclusive. On a checked change it dispatches
 * ON_SMALL_HQ_FILE_RB_SELECTED and then unchecks the seven other options, ending with custom
 * resolution.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class SmallHqCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public SmallHqCheckedListener(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ignoring the unchecked case means the clearing calls below do not feed back into this
        // handler or its siblings.
        if (isChecked) {
            screen.dispatchEvent(ViewEvent.ON_SMALL_HQ_FILE_RB_SELECTED);
            screen.highQualityRadio.setChecked(false);
            screen.largeFileRadio.setChecked(false);
            screen.lossyFileRadio.setChecked(false);
            screen.mediumFileRadio.setChecked(false);
            screen.mediumHqRadio.setChecked(false);
            screen.smallFileRadio.setChecked(false);
            screen.customResolutionRadio.setChecked(false);
        }
    }
}
