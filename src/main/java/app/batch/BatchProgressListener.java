/*
 * Handles each runner update by copying the job's name, id and label into the shared processing
 * state kept in the encode options, then refreshing its size estimates from the percentages stored
 * in that state. Next it makes sure the app module has an argument factory and builds ffmpeg
 * arguments from the state. It then brings the service to the foreground and logs the command on a
 * new thread. Last, it looks up the current job in the batch manager's job list: if the job is
 * absent, the service is told; otherwise the job is marked in progress and processing starts.
 */
package app.batch;

import com.talvador.videoconverter.videocompressor.services.BatchProcessingService;

import app.compress.core.di.AppModule;
import encode.settings.EncodeOptions;
import ffmpeg.FfmpegArgs;
import ffmpeg.FfmpegArgsFactory;
import app.model.JobRequest;
import app.model.ProcessingState;
import app.task.FfmpegRunner;
import app.task.LogMessageTask;
import app.task.ProcessingStatus;

public class BatchProgressListener implements FfmpegRunner.Listener {

    public final BatchProcessingService service;
    public final EncodeOptions store;

    public BatchProgressListener(BatchProcessingService service, EncodeOptions store) {
        this.service = service;
        this.store = store;
    }

    @Override
    public void onUpdate(JobRequest progress) {
        // videoInfo is the same object as store.videoInfo, so every write below is seen by the
        // args factory and by startProcessing.
        ProcessingState videoInfo = store.videoInfo;
        videoInfo.name = progress.name;
        videoInfo.id = progress.id;
        videoInfo.label = progress.label;

        // estimates are scaled only for a percentage strictly between 0 and 100
        if (videoInfo.progress == 100
                ||
                videoInfo.progress == 0) {

            // At 0 or 100 percent, both estimates at zero are seeded from the job's bitrates, and
            // a set video estimate with zero audio only gains audio. An already nonzero audio
            // estimate leaves both untouched.
            if (videoInfo.videoEstimate == 0 && videoInfo.audioEstimate == 0) {
                videoInfo.videoEstimate = progress.videoBitrate;
                videoInfo.audioEstimate = progress.audioBitrate;

            } else if (videoInfo.videoEstimate != 0 && videoInfo.audioEstimate == 0) {
                //set audio
                videoInfo.audioEstimate = service.estimateSize(videoInfo.videoEstimate, progress.videoBitrate, progress.audioBitrate);
            }

        } else {
            // Between 0 and 100 percent, both estimates are recomputed on every update from the
            // job's bitrates and the state's progress.
            videoInfo.videoEstimate = service.estimateSize(progress.videoBitrate, videoInfo.progress);
            videoInfo.audioEstimate = service.estimateSize(progress.audioBitrate, videoInfo.progress);
        }

        int secondaryProgress = videoInfo.secondaryProgress;

        // The secondary estimate is refreshed only strictly between 0 and 100; at either end it
        // keeps its last value.
        if (secondaryProgress != 100
                &&
                secondaryProgress != 0) {

            videoInfo.secondaryEstimate = service.estimateSize(progress.fileSizeKb, secondaryProgress);
        }

        // True when the video estimate no longer equals the job's original videoBitrate.
        boolean sizeChanged = videoInfo.videoEstimate != progress.videoBitrate;
        videoInfo.sizeChanged = sizeChanged;
        AppModule appModule = service.getAppModule();
        // The factory is created on first use and stored on the module, so later updates reuse it.
        if (appModule.argsFactory == null) {
            appModule.argsFactory = new FfmpegArgsFactory();
        }
        FfmpegArgs ffmpegArgs = appModule.argsFactory.create(store.videoInfo);
        BatchProcessingService batchProcessingService = service;
        batchProcessingService.startForegroundWith(batchProcessingService.notification);
        String[] ffmpegCommand = ffmpegArgs.buildArgs();
        // The command is only logged here, on its own thread; the arguments are built again for
        // startProcessing.
        Thread thread = new Thread(new LogMessageTask(ffmpegCommand));
        thread.start();
        int indexOfCurrentItem = service.getBatchManager().getJobs().indexOf(service.currentJob);

        // indexOf gives -1 when the current job is no longer in the list, and then nothing is
        // started.
        if (indexOfCurrentItem == -1) {
            service.onJobNotFound();
        } else {
            videoInfo.status = ProcessingStatus.ON_PROGRESS;
            BatchProcessingService.JobCallback jobCallback = service.jobCallback;
            if (jobCallback != null) {
                jobCallback.onJobChanged(indexOfCurrentItem);
            }
            //set running true
            BatchProcessingService batchProcessingService2 = service;
            // running is set before startProcessing and scheduleNext run.
            batchProcessingService2.runState.running = true;
            batchProcessingService2.startProcessing(ffmpegArgs.buildArgs(), store.videoInfo);
            service.scheduleNext();
        }

    }
}
