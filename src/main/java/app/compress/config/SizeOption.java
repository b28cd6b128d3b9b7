package app.compress.config;

/**
 * The compressor's size choices. FfmpegArgs switches on the ordinal: 0-2 and 7 add a CRF to the
 * chosen codec, 3-5 encode with libx264 and 6 sets a bitrate. The resolution divisor scales the
 * source's width and height; -1 keeps them (or leaves them to a custom resolution).
 */
public enum SizeOption {
    SMALL_FILE(3),
    MEDIUM_FILE(2),
    LARGE_FILE(-1),
    SMALL_HIGH_QUALITY_FILE(3),
    MEDIUM_HIGH_QUALITY_FILE(2),
    HIGH_QUALITY_FILE(-1),
    LOSSY_COMPRESSION(-1),
    CUSTOM_RESOLUTION(-1);

    private final int resolutionDivisor;

    SizeOption(int resolutionDivisor) {
        this.resolutionDivisor = resolutionDivisor;
    }

    public int getResolutionDivisor() {
        return resolutionDivisor;
    }
}
