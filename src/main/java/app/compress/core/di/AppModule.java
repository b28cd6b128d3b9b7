/*
 * App-wide objects built lazily: each getter creates its object on first call and caches it in a
 * public field. getFfmpegRunner builds on getFfmpegWrapper, which wraps MobileFFmpeg.getInstance()
 * unless ffmpeg was assigned first, so runner and wrapper share one FFmpeg instance. ScreenModule
 * reads BatchManager and ComponentProvider through this class, so screens sharing one AppModule
 * share those objects.
 */
package app.compress.core.di;

import com.arthenica.mobileffmpeg.usecase.MobileFFmpeg;

import app.compress.core.ComponentProvider;
import app.task.FfmpegRunner;
import app.task.FfmpegWrapper;
import encode.settings.BatchManager;
import ffmpeg.FfmpegArgsFactory;

public class AppModule {

     public MobileFFmpeg ffmpeg;
     public FfmpegArgsFactory argsFactory;
     public FfmpegWrapper ffmpegWrapper;
     public FfmpegRunner ffmpegRunner;
     public BatchManager batchManager;
     public ComponentProvider componentProvider;

    public BatchManager getBatchManager() {
        if (batchManager == null) {
            batchManager = new BatchManager();
        }
        return batchManager;
    }
    
    
    public FfmpegWrapper getFfmpegWrapper() {
        if (ffmpegWrapper == null) {
            if (ffmpeg == null) {
                ffmpeg = MobileFFmpeg.getInstance();
            }
            ffmpegWrapper = new FfmpegWrapper(ffmpeg);
        }
        return ffmpegWrapper;
    }
    
    public FfmpegRunner getFfmpegRunner() {
        if (ffmpegRunner == null) {
            ffmpegRunner = new FfmpegRunner(getFfmpegWrapper());
        }
        return ffmpegRunner;
    }
    
    public ComponentProvider getComponentProvider() {
        if (componentProvider == null) {
            componentProvider = new ComponentProvider();
        }
        return componentProvider;
    }
}
