/*
 * onStartCommand starts one worker thread that calls scheduleNext, which saves the queue, picks
 * the first IN_QUEUE job, reads its source, turns its stored percent into a bitrate or frame size
 * and hands it to a BatchProgressListener. startProcessing runs the command, refreshes the
 * notification, posts a VideoProcessProgressEvent on each change and sets the job's status. The
 * static runState and the cancelled flag link onDestroy to that work.
 */
package com.talvador.videoconverter.videocompressor.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.arthenica.mobileffmpeg.usecase.MobileFFmpeg;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.batch.BatchProgressListener;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.compress.core.di.AppModule;
import app.model.JobRequest;
import app.model.ProcessingState;
import app.task.ProcessingStatus;
import app.tracking.BatchTrackingTask;
import app.video.compressor.core.dialog.event.VideoProcessProgressEvent;
import app.util.AppUtils;
import encode.settings.BatchManager;
import encode.settings.EncodeOptions;

/**
 * Compresses the batch queue one job after another in the foreground, with a progress
 * notification, and keeps the queue in the batch tracker's file. Stopping the service cancels the
 * running job and removes its partial file.
 */
public class BatchProcessingService extends Service {
    /**
     * Static, so it outlives this service instance; onDestroy cancels only while running is true,
     * and it is cleared when the queue runs out or the service is destroyed.
     */
    public static final RunState runState = new RunState();
    public EncodeOptions currentJob;
    public JobCallback jobCallback;
    public Notification notification;
    public NotificationCompat.Builder builder;
    public Thread worker;
    /**
     * Set only by onDestroy; scheduleNext checks it before picking a job and startProcessing
     * checks it after ffmpeg returns.
     */
    public boolean cancelled;

    public static class RunState {
        public boolean running;
    }

    public interface JobCallback {
        void onJobChanged(int index);
    }

    public AppModule getAppModule() {
        return ((CustomApplication) getApplication()).getAppModule();
    }

    public BatchManager getBatchManager() {
        return getAppModule().getBatchManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start while the worker exists only returns, so one service instance runs at most
        // one worker thread.
        if (worker == null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from API 26 on; the builder below names this channel,
            // and low importance keeps it from making sound.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("batch_channel",
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // Android 12 and later require a mutability flag on a PendingIntent; tapping the
            // notification opens the batch screen.
            PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, BatchScreenActivity.class),
                    PendingIntent.FLAG_IMMUTABLE);
            builder = new NotificationCompat.Builder(this, "batch_channel")
                    .setSmallIcon(R.drawable.ic_notification_white_png)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.please_wait))
                    .setContentIntent(open)
                    .setOnlyAlertOnce(true)
                    .setProgress(100, 0, false);
            notification = builder.build();
            // Id 1 is also the id startProcessing notifies with, so progress updates replace this
            // notification rather than add another.
            startForegroundWith(notification);
            jobCallback = new JobCallback() {
                @Override
                public void onJobChanged(int index) {
                    EventBus.getDefault().post(new VideoProcessProgressEvent());
                }
            };
            AppUtils.put(this, Boolean.class, "batch_active", true);
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    scheduleNext();
                }
            });
            worker.start();
        }
        // Not sticky: if the system kills the process, the service is not restarted on its own.
        return START_NOT_STICKY;
    }

    public void startForegroundWith(Notification notification) {
        startForeground(1, notification);
    }

    /**
     * Starts the next queued job on this thread, or ends the batch when none is left.
     */
    public void scheduleNext() {
        if (cancelled) {
            return;
        }
        // Saved before each pick, so the status the last job ended with reaches the file.
        store();
        currentJob = null;
        // Jobs run in queue order: the first IN_QUEUE job is taken, and finished or failed jobs
        // are skipped.
        for (EncodeOptions job : getBatchManager().getJobs()) {
            if (job.videoInfo.status == ProcessingStatus.IN_QUEUE) {
                currentJob = job;
                break;
            }
        }
        // Nothing left to run: clear the flags, tell listeners, drop the notification and stop the
        // service.
        if (currentJob == null) {
            runState.running = false;
            AppUtils.put(this, Boolean.class, "batch_active", false);
            EventBus.getDefault().post(new VideoProcessProgressEvent());
            stopForeground(true);
            stopSelf();
            return;
        }
        JobRequest info = getAppModule().getFfmpegWrapper().getMediaInfo(currentJob.videoInfo.sourcePath);
        // An unreadable source fails only its own job; the recursive call moves on to the next job
        // on the same thread.
        if (info == null) {
            currentJob.videoInfo.status = ProcessingStatus.FAILED;
            EventBus.getDefault().post(new VideoProcessProgressEvent());
            scheduleNext();
        } else {
            ProcessingState state = currentJob.videoInfo;
            state.setSource(info);
            // A batch job carries percents (see queueBatchJobs): a lossy job's bitrate, or else the
            // share of the source's frame size.
            if (state.sizeOption == SizeOption.LOSSY_COMPRESSION) {
                // For example, 60 percent of a source bitrate of 2000 gives 1200.
                state.bitrate = info.bitrate * state.startProgress / 100;
            } else if (state.height <= 0 || state.startProgress < 100) {
                // Reached when no height is set or the percent is under 100; at 100 percent a set
                // height is kept. Dividing by 2 and multiplying by 2 rounds down to even: a 640
                // wide source at 33 percent gives 211, then 210. Math.max turns a 0 percent into
                // 1.
                state.height = info.height * Math.max(state.startProgress, 1) / 100 / 2 * 2;
                state.width = info.width * Math.max(state.startProgress, 1) / 100 / 2 * 2;
            }
            // A small source at a low percent can still round to 0, so the source height is used
            // instead.
            if (state.height <= 0) {
                state.height = info.height;
            }
            state.resolutionChanged = state.height != info.height;
            new BatchProgressListener(this, currentJob).onUpdate(info);
        }
    }

    /**
     * Runs one job's ffmpeg command to its end and records the result.
     */
    public void startProcessing(String[] args, final ProcessingState state) {
        List<String> command = new ArrayList<>(Arrays.asList(args));
        // The output path goes last, where ffmpeg takes the output file.
        command.add(state.outputPath);
        EventBus.getDefault().post(new VideoProcessProgressEvent());
        // The exit code is checked only after this call returns; the statistics callback reports
        // the encoded time while ffmpeg runs.
        int rc = getAppModule().getFfmpegWrapper().execute(command.toArray(new String[0]), new MobileFFmpeg.StatisticsCallback() {
            @Override
            public void apply(long timeMs) {
                int percent = state.percentAt(timeMs);
                // Only a changed percent updates the notification and posts an event, so repeated
                // statistics for the same percent cost nothing.
                if (percent != state.processedPercent) {
                    state.processedPercent = percent;
                    builder.setProgress(100, percent, false).setContentText(new File(state.outputPath).getName());
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
                    EventBus.getDefault().post(new VideoProcessProgressEvent());
                }
            }
        });
        File out = new File(state.outputPath);
        // An empty output counts as a failure even with exit code 0. The partial file is deleted;
        // a cancelled job goes back to IN_QUEUE so a later run picks it up again, and any other
        // failure becomes FAILED.
        if (cancelled || rc != 0 || out.length() == 0) {
            out.delete();
            state.status = cancelled ? ProcessingStatus.IN_QUEUE : ProcessingStatus.FAILED;
        } else {
            state.status = ProcessingStatus.SUCCESS;
            state.processedPercent = 100;
            state.hasOutput = true;
            state.recordSizes();
            // Scanned so the media provider, and through it the outputs tab, lists the new file.
            MediaScannerConnection.scanFile(this, new String[]{state.outputPath}, null, null);
        }
        EventBus.getDefault().post(new VideoProcessProgressEvent());
    }

    /**
     * A job removed from the queue while it was being read: go on with the next one.
     */
    public void onJobNotFound() {
        scheduleNext();
    }

    /**
     * The size a value comes to at percent of it.
     */
    public double estimateSize(double value, int percent) {
        // For example, 200 at 40 percent gives 80.
        return value * percent / 100;
    }

    /**
     * The second size scaled as the first estimate scales the first size.
     */
    public double estimateSize(double estimate, double size, double secondSize) {
        // For example, an estimate of 80 for a size of 200 scales a second size of 50 to 20; a
        // size of 0 gives 0 instead of a division by zero.
        return size == 0 ? 0 : estimate * secondSize / size;
    }

    /**
     * Keeps the queue in the batch tracker's file, so the batch screen can read it back.
     */
    public void store() {
        BatchTrackingTask tracker = getAppModule().getComponentProvider().getBatchTracker();
        tracker.store.writeFile(tracker.serializer.toJson(getBatchManager()), StoragePaths.batchProcessorPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running batch is cancelled: the flag stops scheduleNext, and the job ffmpeg was
        // running is put back to IN_QUEUE when it returns.
        if (runState.running) {
            cancelled = true;
            runState.running = false;
            getAppModule().getFfmpegWrapper().cancel();
            AppUtils.put(this, Boolean.class, "batch_active", false);
            EventBus.getDefault().post(new VideoProcessProgressEvent());
        }
    }
}
