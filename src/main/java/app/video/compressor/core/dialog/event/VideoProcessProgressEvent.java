package app.video.compressor.core.dialog.event;

/**
 * Posted while a video is being processed.
 */
public class VideoProcessProgressEvent {
}
