package app.compress.screen;

import com.talvador.videoconverter.videocompressor.R;

/**
 * Despite its name, this fills the duration text.
 */
public class ArtistTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String artist;

    public ArtistTextRunnable(CompressorScreenTasks screen, String artist) {
        this.screen =
                screen;
        this.artist = artist;
    }

    @Override
    public void run() {
        // "<unknown>" in any case becomes the localized string. artist must not be null.
        if (artist.equalsIgnoreCase("<unknown>"))
            screen.binding.fileDurationText.setText(screen.activity.getResources().getString(R.string.unknown));
        else
            screen.binding.fileDurationText.setText(artist);
    }
}
