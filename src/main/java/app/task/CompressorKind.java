/*
 * Kinds of compressor; VIDEO_COMPRESSOR is the only constant.
 */
package app.task;

public enum CompressorKind {
    VIDEO_COMPRESSOR
}
