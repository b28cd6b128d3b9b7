/*
 * Forwards a view click to the activity's onBackPressed, so tapping the view acts like the system
 * back action.
 */
package app.compress.screen;

import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

public class BackPressListener implements View.OnClickListener {

    public final VideoCompressorActivity activity;

    public BackPressListener(VideoCompressorActivity activity) {
        this.activity =
                activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
