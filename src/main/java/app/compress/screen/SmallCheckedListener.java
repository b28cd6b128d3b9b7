/*
 * Keeps the small file radio exclusive. A checked change dispatches ON_SMALL_FILE_RB_SELECTED and
 * then unchecks the seven other options; the event is sent before any of them is cleared.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class SmallCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView screen;

    public SmallCheckedListener(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The setChecked(false) calls below reach sibling listeners with false, which they ignore,
        // so no loop of events forms.
        if (isChecked) {
            screen.dispatchEvent(ViewEvent.ON_SMALL_FILE_RB_SELECTED);
            screen.highQualityRadio.setChecked(false);
            screen.largeFileRadio.setChecked(false);
            screen.lossyFileRadio.setChecked(false);
            screen.mediumFileRadio.setChecked(false);
            screen.mediumHqRadio.setChecked(false);
            screen.customResolutionRadio.setChecked(false);
            screen.smallHqRadio.setChecked(false);
        }
    }
}
