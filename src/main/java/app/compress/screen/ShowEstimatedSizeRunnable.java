/*
 * Makes the host binding's estimated size container visible without touching its text; meant to be
 * posted as a Runnable.
 */
package app.compress.screen;

import android.view.View;

public class ShowEstimatedSizeRunnable implements Runnable {

    public final CompressorScreenTasks host;

    public ShowEstimatedSizeRunnable(CompressorScreenTasks host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.binding.estimatedSizeContainer.setVisibility(View.VISIBLE);
    }
}
