package app.compress.screen;

import android.view.View;

import com.talvador.videoconverter.videocompressor.R;

/**
 * Fills the file size text and makes it visible first.
 */
public class FileSizeTextRunnable implements Runnable {

    public final CompressorScreenTasks screen;
    public final String fileSize;

    public FileSizeTextRunnable(CompressorScreenTasks screen, String fileSize) {
        this.screen =
                screen;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        screen.binding.fileSizeText.setVisibility(View.VISIBLE);
        // "<unknown>" in any case is replaced by the localized string. fileSize must not be null.
        if (fileSize.equalsIgnoreCase("<unknown>"))
            screen.binding.fileSizeText.setText(screen.activity.getResources().getString(R.string.unknown));
        else
            screen.binding.fileSizeText.setText(fileSize);
    }
}
