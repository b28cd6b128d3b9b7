package app.compress.screen;

import android.view.View;

import com.talvador.videoconverter.videocompressor.R;

/**
 * Despite its name, this fills the file size text and makes it visible first.
 */
public class AlbumTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String album;

    public AlbumTextRunnable(CompressorScreenTasks screen, String album) {
        this.screen =
                screen;
        this.album = album;
    }

    @Override
    public void run() {
        screen.binding.fileSizeText.setVisibility(View.VISIBLE);
        // "<unknown>" in any case is replaced by the localized string. album must not be null.
        if (album.equalsIgnoreCase("<unknown>"))
            screen.binding.fileSizeText.setText(screen.activity.getResources().getString(R.string.unknown));
        else
            screen.binding.fileSizeText.setText(album);
    }
}
