package app.job;

import app.model.JobRequest;

/**
 * The compressor screen's working values for one video: the resolution chosen (as a height and
 * as a percent of the source's), the quality percent, the bitrate it gives and the size it
 * estimates.
 */
public class CompressionJob {
    public JobRequest videoInfo;
    public long durationMs;
    public int resolutionPercent = 100;
    public int resolutionValue;
    public int percent = 100;
    public int targetBitrate;
    public double scaleRatio = 1.0;
    public double estimatedSize;

    public CompressionJob(JobRequest videoInfo, long durationMs) {
        this.videoInfo = videoInfo;
        this.durationMs = durationMs;
        this.resolutionValue = videoInfo.height;
        this.targetBitrate = videoInfo.bitrate;
    }

    /**
     * The height for resolutionPercent, rounded down to an even number.
     */
    public int computeResolution() {
        return videoInfo.height * resolutionPercent / 100 / 2 * 2;
    }

    /**
     * The width that keeps the source's aspect at resolutionValue.
     */
    public int computeWidth() {
        return widthFor(resolutionValue);
    }

    /**
     * The width that keeps the source's aspect at computeResolution().
     */
    public int getDisplayWidth() {
        return widthFor(computeResolution());
    }

    private int widthFor(int height) {
        return videoInfo.height == 0 ? 0 : (int) ((long) videoInfo.width * height / videoInfo.height) / 2 * 2;
    }
}
