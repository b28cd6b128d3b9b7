package app.model;

import java.io.File;
import java.io.Serializable;

import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.task.ProcessingStatus;

/**
 * One compression job as the screens, the trackers and ffmpeg's arguments see it: the source, the
 * chosen options, the output, and the progress and sizes shown while it runs and after.
 */
public class ProcessingState implements Serializable {
    public String sourcePath;
    public String sourceName;
    public String title;
    public String name;
    public String id;
    public String label;
    public int duration;
    public OutputFormat sourceFormat;
    public OutputFormat outputFormat;
    public SizeOption sizeOption;
    public boolean formatChanged;
    public boolean resolutionChanged;
    public boolean overwriteOutput;
    public boolean highQuality;
    public boolean hasOutput;
    public String outputPath;
    public int width;
    public int height;
    public int bitrate;
    /** The quality percent (seek bar) and the resolution percent of a batch job. */
    public int progress;
    public int startProgress;
    public int secondaryProgress;
    /** How much of a running job ffmpeg has encoded, in percent. */
    public int processedPercent;
    public double videoEstimate;
    public double audioEstimate;
    public double secondaryEstimate;
    public boolean sizeChanged;
    public ProcessingStatus status;
    public String originalResolution;
    public String originalSize;
    public String compressedSize;

    /**
     * Takes what ffprobe read of the source: its frame size, and its duration where the job has
     * none.
     */
    public void setSource(JobRequest info) {
        originalResolution = info.width + "x" + info.height;
        if (duration <= 0) {
            duration = info.duration;
        }
    }

    /**
     * How much of the job ffmpeg has encoded once it has reached this time of the output, in
     * percent; below 100 until the job ends.
     */
    public int percentAt(long timeMs) {
        return duration > 0 ? (int) Math.min(99, timeMs * 100 / duration) : 0;
    }

    /**
     * Records the sizes of the source and of the finished output.
     */
    public void recordSizes() {
        originalSize = sizeText(sourcePath);
        compressedSize = sizeText(outputPath);
    }

    private static String sizeText(String path) {
        return new MediaFile(path, null, String.valueOf(new File(path).length()), null, 0).getFileSizeText();
    }

    public String getCompressedResolution() {
        return width + "x" + height;
    }

    public ProcessingState copy() {
        ProcessingState state = new ProcessingState();
        state.sourcePath = sourcePath;
        state.sourceName = sourceName;
        state.title = title;
        state.name = name;
        state.id = id;
        state.label = label;
        state.duration = duration;
        state.sourceFormat = sourceFormat;
        state.outputFormat = outputFormat;
        state.sizeOption = sizeOption;
        state.formatChanged = formatChanged;
        state.resolutionChanged = resolutionChanged;
        state.overwriteOutput = overwriteOutput;
        state.highQuality = highQuality;
        state.hasOutput = hasOutput;
        state.outputPath = outputPath;
        state.width = width;
        state.height = height;
        state.bitrate = bitrate;
        state.progress = progress;
        state.startProgress = startProgress;
        state.status = status;
        state.originalResolution = originalResolution;
        state.originalSize = originalSize;
        return state;
    }

    /**
     * The job the compressor screen fills in while the user picks options.
     */
    public static class CompressJob extends ProcessingState {
    }
}
