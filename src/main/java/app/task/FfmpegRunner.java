/*
 * Reads a video's ffprobe details for file's path on a new thread and hands the JobRequest to the
 * callback through a main-looper Handler. file must be set before load is called.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import app.model.JobRequest;
import app.model.MediaFile;

/**
 * Reads a video's details off the main thread and hands them back on it.
 */
public class FfmpegRunner {
    public final FfmpegWrapper wrapper;
    public MediaFile file;

    public interface Callback {
        void onVideoInfoLoaded(JobRequest info);
    }

    public interface Listener {
        void onUpdate(JobRequest progress);
    }

    public FfmpegRunner(FfmpegWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void load(final Callback callback) {
        // The path is captured on the calling thread, before the worker starts.
        final String path = file.path;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is null when ffprobe fails, and the callback then receives null.
                final JobRequest info = wrapper.getMediaInfo(path);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVideoInfoLoaded(info);
                    }
                });
            }
        }).start();
    }
}
