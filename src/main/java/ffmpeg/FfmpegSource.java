package ffmpeg;

import app.compress.config.SizeOption;
import app.model.ProcessingState;

/**
 * The values FfmpegArgs puts on the command line, worked out from one job's state: the scale
 * filter for a changed resolution, the CRF of each size option, the video codec of each output
 * format and the bitrate of a lossy job.
 */
public class FfmpegSource {
    public ProcessingState state;
    private String crf;

    public FfmpegSource(ProcessingState state) {
        this.state = state;
    }

    /**
     * Scales to the job's height; a width of 0 lets ffmpeg keep the aspect with an even width.
     */
    public String scaleFilter() {
        return "scale=" + (state.width > 0 ? state.width : -2) + ":" + state.height;
    }

    /**
     * The job never crops, so there is no crop filter.
     */
    public String cropFilter() {
        return "";
    }

    /**
     * Smaller files take a higher CRF; options without one (a lossy job) give "0".
     */
    public String crfValue() {
        if (crf == null) {
            SizeOption option = state.sizeOption;
            crf = option == SizeOption.SMALL_FILE ? "32"
                    : option == SizeOption.MEDIUM_FILE || option == SizeOption.CUSTOM_RESOLUTION ? "28"
                    : option == SizeOption.LARGE_FILE ? "24" : "0";
        }
        return crf;
    }

    /**
     * The high quality options keep more detail with libx264 than the plain size options.
     */
    public void applyLibx264Options() {
        crf = state.sizeOption == SizeOption.SMALL_HIGH_QUALITY_FILE ? "26"
                : state.sizeOption == SizeOption.MEDIUM_HIGH_QUALITY_FILE ? "23" : "18";
    }

    /**
     * An h264 job with a bitrate is sized by that bitrate, so it takes no CRF.
     */
    public void applyH264Options() {
        if (state.sizeOption == SizeOption.LOSSY_COMPRESSION && state.bitrate > 0) {
            crf = "0";
        }
    }

    /**
     * The encoder for the output container: h264 unless the container needs another.
     */
    public String videoCodec() {
        switch (state.outputFormat) {
            case WEBM:
                return "libvpx";
            case AVI:
                return "mpeg4";
            case WMV:
                return "wmv2";
            case MPG:
            case MPEG:
            case VOB:
                return "mpeg2video";
            default:
                return "h264";
        }
    }

    public String bitrate() {
        return state.bitrate + "k";
    }
}
