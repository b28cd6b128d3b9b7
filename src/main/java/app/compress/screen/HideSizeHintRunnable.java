/*
 * Removes the host binding's size hint text; GONE, unlike INVISIBLE, also gives up its layout
 * space.
 */
package app.compress.screen;

import android.view.View;

public class HideSizeHintRunnable implements Runnable {

    public final CompressorScreenTasks host;

    public HideSizeHintRunnable(CompressorScreenTasks host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.binding.sizeHintText.setVisibility(View.GONE);
    }
}
