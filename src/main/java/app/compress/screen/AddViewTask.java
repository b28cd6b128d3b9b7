/*
 * Replaces whatever the screen's floating-button container holds with the given view, clearing it
 * first so only that one view remains.
 */
package app.compress.screen;

import android.view.View;

public class AddViewTask implements Runnable {

    public final CompressorScreenTasks screen;
    public final View view;

    public AddViewTask(CompressorScreenTasks screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void run() {
        screen.binding.fabContainer.removeAllViews();
        screen.binding.fabContainer.addView(view);
    }
}
