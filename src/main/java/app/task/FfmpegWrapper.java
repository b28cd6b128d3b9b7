/*
 * A thin layer over a MobileFFmpeg instance: execute, cancel and getOutput pass straight through,
 * while getMediaInfo turns ffprobe's JSON into a JobRequest. The format block gives the duration,
 * bitrate and description, the file's length gives the size, and the streams array gives the frame
 * size and the bitrate of each stream.
 */
package app.task;

import com.arthenica.mobileffmpeg.usecase.MobileFFmpeg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import app.model.JobRequest;

/**
 * The app's door to ffmpeg: runs a command with its progress, cancels it, and reads a video's
 * details with ffprobe.
 */
public class FfmpegWrapper {
    public final MobileFFmpeg ffmpeg;

    public FfmpegWrapper(MobileFFmpeg ffmpeg) {
        this.ffmpeg = ffmpeg;
    }

    public int execute(String[] args, MobileFFmpeg.StatisticsCallback callback) {
        return ffmpeg.execute(args, callback);
    }

    public void cancel() {
        ffmpeg.cancel();
    }

    public String getOutput() {
        return ffmpeg.getLastCommandOutput();
    }

    /**
     * The details of a video, or null when ffprobe can't read it.
     */
    public JobRequest getMediaInfo(String path) {
        String json = ffmpeg.getMediaInformation(path);
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject format = root.getJSONObject("format");
            JobRequest info = new JobRequest();
            File file = new File(path);
            info.name = file.getName();
            int dot = info.name.lastIndexOf('.');
            // A name with no dot, or whose only dot comes first, keeps the whole name as its
            // title.
            info.title = dot > 0 ? info.name.substring(0, dot) : info.name;
            info.id = path;
            info.label = format.optString("format_long_name");
            // The duration comes in seconds and may be fractional: 12.5 becomes 12500 ms, and a
            // missing value gives 0.
            info.duration = (int) (format.optDouble("duration", 0) * 1000);
            // bit_rate is in bit/s, so 1500000 becomes 1500 kb/s.
            info.bitrate = format.optInt("bit_rate") / 1000;
            info.fileSizeKb = file.length() / 1024.0;
            JSONArray streams = root.optJSONArray("streams");
            for (int i = 0; streams != null && i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                // Only the first video stream sets the frame size and video bitrate, but each
                // audio stream overwrites audioBitrate, so the last one wins.
                if ("video".equals(stream.optString("codec_type")) && !info.hasVideoStream) {
                    info.hasVideoStream = true;
                    info.width = stream.optInt("width");
                    info.height = stream.optInt("height");
                    info.videoBitrate = stream.optInt("bit_rate") / 1000.0;
                } else if ("audio".equals(stream.optString("codec_type"))) {
                    info.audioBitrate = stream.optInt("bit_rate") / 1000.0;
                }
            }
            return info;
        } catch (Exception e) {
            // Any JSON error, such as a missing format block, gives null, the same as an
            // unreadable file.
            return null;
        }
    }
}
