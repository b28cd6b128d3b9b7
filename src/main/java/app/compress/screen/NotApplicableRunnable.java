/*
 * Shows the estimated size text and fills it with the not_applicable string, resolved through the
 * host's activity, as a Runnable for posting to the UI thread.
 */
package app.compress.screen;

import android.view.View;

import com.talvador.videoconverter.videocompressor.R;

public class NotApplicableRunnable implements Runnable {

    public final CompressorScreenTasks host;

    public NotApplicableRunnable(CompressorScreenTasks host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.binding.estimatedSizeText.setVisibility(View.VISIBLE);
        host.binding.estimatedSizeText.setText(host.activity.getString(R.string.not_applicable));
    }
}
