/*
 * Hides the estimated size container with GONE, which frees its layout space, and logs at error
 * level each time; hideEstimatedSize and hideEstimatedSizeInfo both post it.
 */
package app.compress.screen;

import android.util.Log;
import android.view.View;

public class HideEstimatedSizeRunnable implements Runnable {

    public final CompressorScreenTasks tasks;

    public HideEstimatedSizeRunnable(CompressorScreenTasks compressorScreenTasks) {
        this.tasks = compressorScreenTasks;
    }

    @Override
    public void run() {
        Log.e("VideoCompressorScreenManipulationTasks", "run: hideEstimatedSizeContainer++");

        tasks.binding.estimatedSizeContainer.setVisibility(View.GONE);
    }
}
