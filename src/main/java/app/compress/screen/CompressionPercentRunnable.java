/*
 * Shows the compression share in the size hint text, as a percent sign after the number, then the
 * localized compression word, in parentheses. It resets the typeface to the default because
 * showUnavailable writes the same view in bold.
 */
package app.compress.screen;

import android.graphics.Typeface;
import android.view.View;

import com.talvador.videoconverter.videocompressor.R;

import java.util.Locale;

public class CompressionPercentRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final int percent;

    public CompressionPercentRunnable(CompressorScreenTasks screen, int percent) {
        this.screen =
                screen;
        this.percent = percent;
    }

    @Override
    public void run() {
        screen.binding.sizeHintText.setVisibility(View.VISIBLE);
        screen.binding.sizeHintText.setTypeface(Typeface.DEFAULT);
        // "%%" emits a literal percent sign, so a percent of 40 gives "(40% " plus the compression
        // string and ")".
        screen.binding.sizeHintText.setText(String.format(Locale.US, "(%d%% %s)", percent, screen.activity.getString(R.string.compression)));
    }
}
