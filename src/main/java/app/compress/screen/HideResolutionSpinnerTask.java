/*
 * Hides the screen's resolution spinner and logs each run at error level.
 */
package app.compress.screen;

import android.util.Log;
import android.view.View;

public class HideResolutionSpinnerTask implements Runnable {

    public final CompressorScreenTasks screen;

    public HideResolutionSpinnerTask(CompressorScreenTasks screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Log.e("VideoCompressorScreenManipulationTasks", "run: hideResolutionSpinner++");
        // A spinner that is already GONE stays GONE, while INVISIBLE keeps its layout space so the
        // views around it do not shift.
        if(screen.binding.resolutionSpinner.getVisibility() == View.VISIBLE)
        {
            screen.binding.resolutionSpinner.setVisibility(View.INVISIBLE);
        }
    }
}
