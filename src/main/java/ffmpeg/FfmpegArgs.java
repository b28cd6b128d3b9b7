/*
 * Turns the ProcessingState inside an FfmpegSource into an ffmpeg argument array for one run. In
 * order, it adds the input, an optional scale or crop filter, the output muxer and audio codec,
 * then CRF, video codec, H.264 options and bitrate. buildArgs reads settings through source.state
 * and asks source for the filters, CRF, codec and bitrate strings. It writes a default sizeOption
 * back into the state when none is set, so a later call sees that value.
 */
package ffmpeg;

import app.compress.config.SizeOption;
import media.FfmpegCommand;

public class FfmpegArgs
{
    /**
     * All input state is reached through source.state.
     */
    public FfmpegSource source;

    public FfmpegArgs(FfmpegSource source) {
        this.source = source;
    }

    public String[] buildArgs() {
        FfmpegCommand.Builder builder = new FfmpegCommand.Builder();
        // -y makes ffmpeg overwrite an existing output without prompting. It is added whatever
        // overwriteOutput says; that flag only goes to builder.overwrite.
        builder.arguments.add("-y");
        builder.arguments.add("-i");
        builder.arguments.add(source.state.sourcePath);
        builder.overwrite = source.state.overwriteOutput;
        // Only one -vf is emitted: a resolution change wins, and any crop filter is then dropped.
        if (source.state.resolutionChanged) {
            builder.arguments.add("-vf");
            builder.arguments.add(source.scaleFilter());
        } else if (!source.cropFilter().isEmpty()) {
            // Crop applies only when cropFilter() returns a non-empty string.
            builder.arguments.add("-vf");
            builder.arguments.add(source.cropFilter());
        }
        if (source.state.formatChanged) {
            // Only the listed formats get an explicit -f. M4V is not listed, so it gets no -f
            // flag.
            boolean formatIsSet;
            switch (source.state.outputFormat) {
                case _3GP:
                case AVI:
                case FLV:
                case WEBM:
                case MKV:
                case MP4:
                case MOV:
                case M2T:
                case M2TS:
                case MTS:
                case MPG:
                case MPEG:
                case WMV:
                case VOB:
                    formatIsSet = true;
                    break;
                default:
                    formatIsSet = false;
            }
            if (formatIsSet) {
                String format = "";
                // These are ffmpeg muxer names, not file extensions: MKV uses matroska, WMV uses
                // asf, and the three transport-stream formats share mpegts.
                switch (source.state.outputFormat) {
                    case _3GP:
                        format = "3gp";
                        break;
                    case AVI:
                        format = "avi";
                        break;
                    case FLV:
                        format = "flv";
                        break;
                    case WEBM:
                        format = "webm";
                        break;
                    case MP4:
                        format = "mp4";
                        break;
                    case M4V:
                        format = "m4v";
                        break;
                    case MOV:
                        format = "mov";
                        break;
                    case MKV:
                        format = "matroska";
                        break;
                    case M2T:
                    case M2TS:
                    case MTS:
                        format = "mpegts";
                        break;
                    case MPEG:
                    case MPG:
                        format = "mpeg";
                        break;
                    case VOB:
                        format = "vob";
                        break;
                    case WMV:
                        format = "asf";
                        break;
                }
                builder.arguments.add("-f");
                builder.arguments.add(format);

            }
            // Picks an audio codec the target container accepts, e.g. libvorbis for WEBM and wmav2
            // for WMV.
            String audioCodec = "";
            switch (source.state.outputFormat) {
                case _3GP:
                case MOV:
                case MKV:
                case MP4:
                case FLV:
                    audioCodec = "aac";
                    break;
                case AVI:
                case MPEG:
                case MPG:
                    audioCodec = "mp3";
                    break;
                case WEBM:
                    audioCodec = "libvorbis";
                    break;
                case MTS:
                case M2T:
                case M2TS:
                case M4V:
                    audioCodec = "ac3";
                    break;
                case WMV:
                    audioCodec = "wmav2";
                    break;
                case VOB:
                    audioCodec = "mp2";
                    break;
            }
            builder.arguments.add("-acodec");
            builder.arguments.add(audioCodec);
        } else {
            // With the format unchanged, the audio stream is copied without re-encoding.
            builder.arguments.add("-acodec");
            builder.arguments.add("copy");
        }
        // The default is stored in the shared state, not just used locally.
        if (source.state.sizeOption == null) {
            if (source.state.highQuality) {
                source.state.sizeOption = SizeOption.HIGH_QUALITY_FILE;
            } else {
                source.state.sizeOption = SizeOption.LOSSY_COMPRESSION;
            }
        }
        // Options 0-2 and 7 add a CRF to the chosen codec; 3-5 encode with libx264 and stop here
        switch (source.state.sizeOption.ordinal()) {
            // Depends on the declaration order of SizeOption constants. Ordinal 6 and any ordinal
            // above 7 add no CRF and go straight to the codec below.
            case 0:
            case 1:
            case 2:
            case 7:
                builder.arguments.add("-crf");
                builder.arguments.add(source.crfValue());
                break;
            case 3:
            case 4:
            case 5:
                // Runs before crfValue() is read in this branch.
                source.applyLibx264Options();
                builder.arguments.add("-vcodec");
                builder.arguments.add("libx264");
                builder.arguments.add("-crf");
                builder.arguments.add(source.crfValue());
                // The early return skips videoCodec(), the H.264 options and -b:v. For example,
                // with format and resolution unchanged and no crop, the list ends as -y -i path
                // -acodec copy -vcodec libx264 -crf value.
                return builder.build().toArgs();
            default:
                break;
        }
        builder.arguments.add("-vcodec");
        builder.arguments.add(source.videoCodec());
        boolean bitrateIsSet = false;
        // Only an exact "h264" codec string adds these options.
        if (source.videoCodec().equals("h264")) {
            source.applyH264Options();
            String baseOpts = "-profile:v high -pix_fmt yuv420p -color_range 2";
            // Splitting on spaces gives six separate arguments: -profile:v, high, -pix_fmt,
            // yuv420p, -color_range, 2.
            for (String opt : baseOpts.trim().split(" ")) {
                builder.arguments.add(opt);
            }
        }
        // A bitrate is added only when state.bitrate is positive and the CRF string is exactly
        // "0". For example, bitrate 1500 with CRF "23" adds no -b:v.
        if (source.state.bitrate > 0 && source.crfValue().equals("0") ) {
            bitrateIsSet = true;
        }
        if (bitrateIsSet) {
            builder.arguments.add("-b:v");
            builder.arguments.add(source.bitrate());
        }
        // For example, with format and resolution unchanged, sizeOption ordinal 0 and codec h264,
        // the list runs -y -i path -acodec copy -crf value -vcodec h264 followed by the six H.264
        // tokens.
        return builder.build().toArgs();
    }


}
