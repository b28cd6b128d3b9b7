package app.model;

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
