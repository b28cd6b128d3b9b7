package app.job;

import java.util.ArrayList;
import java.util.List;

import app.compress.config.SizeOption;
import app.model.JobRequest;
import app.ui.spinner.SpinnerItem;

/**
 * Output resolutions: the frame size for a size option's divisor and the compressor's resolution
 * list.
 */
public class ResolutionCalculator {
    private static final int[] HEIGHTS = {2160, 1440, 1080, 720, 480, 360, 240, 144};

    /**
     * The source height divided by the divisor (-1 keeps it), rounded down to an even number.
     */
    public int getHeight(JobRequest info, int divisor) {
        return divisor == -1 ? info.height : info.height / divisor / 2 * 2;
    }

    public int getWidth(JobRequest info, int divisor) {
        return divisor == -1 ? info.width : info.width / divisor / 2 * 2;
    }

    public String getSizeLabel(SizeOption option, JobRequest info) {
        return getHeight(info, option.getResolutionDivisor()) + "p";
    }

    public int parseResolution(String value) {
        return Integer.parseInt(value.replaceAll("[^0-9]", ""));
    }

    /**
     * "Original" first, then the common heights below the source's; with force (a batch, which
     * has no one source height) every common height. A batch's "Original" has the value "Original".
     */
    public List<SpinnerItem> getResolutionItems(int height, boolean force) {
        List<SpinnerItem> items = new ArrayList<>();
        items.add(new SpinnerItem("Original", force ? "" : height + "p", force ? "Original" : String.valueOf(height)));
        for (int h : HEIGHTS) {
            if (force || h < height) {
                items.add(new SpinnerItem(h + "p", "", String.valueOf(h)));
            }
        }
        return items;
    }

    public int getSelectedIndex(List<SpinnerItem> items) {
        return 0;
    }
}
