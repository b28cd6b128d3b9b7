/*
 * Shared CharSequence fragments of FFmpeg log text, each matching one failure message, such as a
 * missing moov atom or a full disk.
 */
package app.compress.config;

public class FfmpegErrors {
    public static CharSequence moovAtomNotFound = "moov atom not found";
    public static CharSequence decoderNotFound = "decoder (codec none) not found";
    public static final CharSequence noVideoInfo = "video: none";
    public static CharSequence noSpaceLeft = "no space left on device";
}
