package app.model;

/**
 * What ffprobe tells of a source video: its name and title, duration in milliseconds, size, frame
 * size, overall bitrate in kb/s, whether it has a video stream, and the video and audio stream
 * bitrates (videoBitrate, audioBitrate) and the file size in kB (fileSizeKb) that batch estimates
 * scale.
 */
public class JobRequest {
    public String name;
    public String title;
    public String id;
    public String label;
    public int duration;
    public int width;
    public int height;
    public int bitrate;
    public boolean hasVideoStream;
    public double videoBitrate;
    public double audioBitrate;
    public double fileSizeKb;
}
