package app.job;

import java.util.ArrayList;
import java.util.List;

import app.compress.config.OutputFormat;
import app.ui.spinner.SpinnerItem;

/**
 * File extensions and the output formats they stand for, and the compressor's format list.
 */
public class FormatHelper {

    /**
     * The extension of a path, lower case, or "" when it has none.
     */
    public String getExtension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    /**
     * The format with this extension; ORIGINAL for "Original" or an unknown one.
     */
    public OutputFormat getFormat(String extension) {
        for (OutputFormat format : OutputFormat.values()) {
            if (format != OutputFormat.ORIGINAL && format.getExtension().equalsIgnoreCase(extension)) {
                return format;
            }
        }
        return OutputFormat.ORIGINAL;
    }

    /**
     * "Original" first, whose value is the source's extension, then every other format; with
     * markPro the others carry the pro label as their hint.
     */
    public List<SpinnerItem> getFormatItems(String original, String proLabel, boolean markPro) {
        List<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("Original", original.toUpperCase(), original));
        for (OutputFormat format : OutputFormat.values()) {
            if (format != OutputFormat.ORIGINAL) {
                items.add(new SpinnerItem(format.getExtension().toUpperCase(), markPro ? proLabel : "",
                        format.getExtension()));
            }
        }
        return items;
    }

    public int getSelectedIndex(List<SpinnerItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if ("Original".equals(items.get(i).label)) {
                return i;
            }
        }
        return 0;
    }
}
