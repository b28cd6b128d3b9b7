/*
 * Holds one ffmpeg command line as an ordered argument list plus an overwrite flag; a Builder
 * collects both and build() makes the command, whose toArgs() returns the arguments as an array.
 */
package media;

import java.util.ArrayList;
import java.util.List;

/**
 * An ffmpeg command line, as its arguments in order.
 */
public class FfmpegCommand {
    public final List<String> arguments;
    public final boolean overwrite;

    public FfmpegCommand(Builder builder) {
        // Copies the builder's list, so arguments added to the builder after build() do not change
        // this command.
        arguments = new ArrayList<>(builder.arguments);
        overwrite = builder.overwrite;
    }

    public String[] toArgs() {
        return arguments.toArray(new String[0]);
    }

    public static class Builder {
        public List<String> arguments = new ArrayList<>();
        public boolean overwrite;

        public FfmpegCommand build() {
            return new FfmpegCommand(this);
        }
    }
}
