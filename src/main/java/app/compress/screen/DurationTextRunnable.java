package app.compress.screen;

import com.talvador.videoconverter.videocompressor.R;

/**
 * Fills the duration text.
 */
public class DurationTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String duration;

    public DurationTextRunnable(CompressorScreenTasks screen, String duration) {
        this.screen =
                screen;
        this.duration = duration;
    }

    @Override
    public void run() {
        // "<unknown>" in any case becomes the localized string. duration must not be null.
        if (duration.equalsIgnoreCase("<unknown>"))
            screen.binding.fileDurationText.setText(screen.activity.getResources().getString(R.string.unknown));
        else
            screen.binding.fileDurationText.setText(duration);
    }
}
