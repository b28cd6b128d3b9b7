/*
 * Lets a tap on a quality hint text check its radio button. The clicked view's id picks one of six
 * radio buttons on the shared screen. Clearing the other options is left to that radio's checked
 * listener, if one is attached.
 */
package app.compress.screen;

import android.view.View;

import com.talvador.videoconverter.videocompressor.R;

public class HintClickListener implements View.OnClickListener {

    public final VideoCompressorScreenView screen;

    public HintClickListener(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void onClick(View view) {
        // Any other id does nothing; lossy and custom resolution have no case here.
        switch (view.getId()) {

            case R.id.tv_hint_rb_high_quality_file:
                screen.highQualityRadio.setChecked(true);
                return;
            case R.id.tv_hint_rb_large_file:
                screen.largeFileRadio.setChecked(true);
                return;
            case R.id.tv_hint_rb_medium_file:
                screen.mediumFileRadio.setChecked(true);
                return;
            case R.id.tv_hint_rb_medium_hq_file:
                screen.mediumHqRadio.setChecked(true);
                return;
            case R.id.tv_hint_rb_small_file:
                screen.smallFileRadio.setChecked(true);
                return;
            case R.id.tv_hint_rb_small_hq_file:
                screen.smallHqRadio.setChecked(true);
                break;
        }
    }
}
