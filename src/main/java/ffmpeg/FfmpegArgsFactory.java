/*
 * Wraps a ProcessingState in an FfmpegSource and returns FfmpegArgs built on it.
 */
package ffmpeg;

import app.model.ProcessingState;

public class FfmpegArgsFactory
{
    public FfmpegArgsFactory() {
    }

    public FfmpegArgs create(ProcessingState state) {
        return new FfmpegArgs(new FfmpegSource(state));
    }
}
