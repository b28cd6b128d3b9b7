/*
 * Makes the large-file radio one choice among the seven other size radios: when it is checked, it
 * dispatches its event and then unchecks each of the others.
 */
package app.compress.screen;

import android.widget.CompoundButton;

import app.ui.base.ViewEvent;

public class LargeFileCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoCompressorScreenView panel;

    public LargeFileCheckListener(VideoCompressorScreenView panel) {
        this.panel = panel;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check acts, so the false callback that comes when another listener unchecks this
        // radio does nothing.
        if (isChecked) {
            this.panel.dispatchEvent(ViewEvent.ON_LARGE_FILE_RB_SELECTED);
            panel.highQualityRadio.setChecked(false);
            panel.customResolutionRadio.setChecked(false);
            panel.lossyFileRadio.setChecked(false);
            panel.mediumFileRadio.setChecked(false);
            panel.mediumHqRadio.setChecked(false);
            panel.smallFileRadio.setChecked(false);
            panel.smallHqRadio.setChecked(false);
        }
    }
}
