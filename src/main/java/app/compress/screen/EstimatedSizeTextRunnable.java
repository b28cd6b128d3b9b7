/*
 * Shows the estimated size text and writes the size in megabytes with two decimals; 3.456 becomes
 * "3.46 MB", and the US locale keeps the decimal point.
 */
package app.compress.screen;

import android.view.View;

import java.util.Locale;

public class EstimatedSizeTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final double sizeMb;

    public EstimatedSizeTextRunnable(CompressorScreenTasks screen, double sizeMb) {
        this.screen =
                screen;
        this.sizeMb = sizeMb;
    }

    @Override
    public void run() {
        screen.binding.estimatedSizeText.setVisibility(View.VISIBLE);
        screen.binding.estimatedSizeText.setText(String.format(Locale.US, "%.2f MB", sizeMb));
    }
}
