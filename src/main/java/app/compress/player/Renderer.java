/*
 * Runs one compression job. start builds ffmpeg's arguments from the ProcessingState, marks the
 * job in progress, stores it, and runs probing and encoding on a new thread. Progress and the
 * final return code come back through the handler, and onFinished shows the result or a matched
 * error message and stores the state again. The screen's buttons play, share or dismiss the
 * output, and stopping goes through a confirm dialog whose answer arrives as a bus event. setView
 * must come before start, and onDestroy undoes start's registration.
 */
package app.compress.player;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.arthenica.mobileffmpeg.usecase.MobileFFmpeg;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.compress.config.FfmpegErrors;
import app.compress.config.StoragePaths;
import app.compress.core.ComponentProvider;
import app.compress.core.JobFactory;
import app.dialog.DialogFactory;
import app.dialog.message.MessageDialog;
import app.dialog.result.ButtonResult;
import app.model.JobRequest;
import app.model.ProcessingState;
import app.task.FfmpegWrapper;
import app.task.ProcessingStatus;
import app.tracking.ProcessorTrackingTask;
import app.ui.base.ActivityHost;
import app.ui.batch.BatchContract;
import app.util.AppUtils;
import encode.settings.EncodeOptions;
import ffmpeg.FfmpegArgsFactory;

/**
 * Compresses the one job the processing screen was opened with: builds ffmpeg's arguments from
 * the job, runs them, shows the progress and then the result or ffmpeg's error, and answers the
 * screen's buttons.
 */
public class Renderer implements BatchContract.BatchActionListener, ProcessorTrackingTask.ProcessorCallback {
    public final FragmentActivity activity;
    public final ActivityHost host;
    public final ComponentProvider provider;
    public final FfmpegArgsFactory argsFactory;
    public final Handler handler;
    public final JobFactory jobFactory;
    public final DialogFactory dialogs;
    public FfmpegWrapper ffmpeg;
    public ProcessingScreenView view;
    /**
     * Written by both the worker thread (setSource) and the handler's thread (status, sizes).
     */
    public ProcessingState state;
    /**
     * True from start until onFinished; it decides whether back asks to stop and whether the stop
     * dialog's yes cancels.
     */
    public boolean running;

    public Renderer(FragmentActivity activity, ActivityHost host, ComponentProvider provider, FfmpegArgsFactory argsFactory,
                    Handler handler, JobFactory jobFactory, DialogFactory dialogs) {
        this.activity = activity;
        this.host = host;
        this.provider = provider;
        this.argsFactory = argsFactory;
        this.handler = handler;
        this.jobFactory = jobFactory;
        this.dialogs = dialogs;
        this.ffmpeg = CustomApplication.getInstance().getAppModule().getFfmpegWrapper();
        if (host.helper == null) {
            host.helper = new ItemsHelper(activity);
        }
    }

    public void setView(ProcessingScreenView view) {
        this.view = view;
        view.activity = activity;
        // start needs the view set here, since it writes view.fileName and its posted callbacks
        // draw on the view.
        view.listeners.add(this);
    }

    public void start(ProcessingState job) {
        state = job;
        // Registered for the stop dialog's ButtonResult; onDestroy unregisters.
        EventBus.getDefault().register(this);
        view.fileName = new File(state.outputPath).getName();
        final List<String> args = new ArrayList<>(Arrays.asList(argsFactory.create(state).buildArgs()));
        // The output path goes last, after all the options, where ffmpeg takes its output file.
        args.add(state.outputPath);
        running = true;
        // The status and the process_active preference are set and stored before the thread
        // starts, so the stored state shows the job in progress; onFinished clears both.
        state.status = ProcessingStatus.ON_PROGRESS;
        AppUtils.put(activity, Boolean.class, "process_active", true);
        record();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Probed on the worker thread before encoding; a null result keeps the state's
                // existing source.
                JobRequest source = ffmpeg.getMediaInfo(state.sourcePath);
                if (source != null) {
                    state.setSource(source);
                }
                // execute blocks until ffmpeg ends; each statistics time in ms becomes a percent
                // through state.percentAt and is posted to the handler to draw.
                final int rc = ffmpeg.execute(args.toArray(new String[0]), new MobileFFmpeg.StatisticsCallback() {
                    @Override
                    public void apply(final long timeMs) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(state.percentAt(timeMs));
                            }
                        });
                    }
                });
                // The output is read after execute returns and goes with the return code to
                // onFinished on the handler's thread.
                final String output = ffmpeg.getOutput();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinished(rc, output);
                    }
                });
            }
        }).start();
    }

    public void showProgress(int percent) {
        view.progressBar.setProgress(percent);
        view.processedCounterText.setText(percent + "%");
    }

    /**
     * Clears running and process_active first, so a cancelled run also leaves both unset.
     */
    public void onFinished(int rc, String output) {
        running = false;
        AppUtils.put(activity, Boolean.class, "process_active", false);
        File out = new File(state.outputPath);
        // On cancel the partial file is deleted and nothing is drawn or stored, since the stop
        // dialog's handler finishes the activity.
        if (rc == MobileFFmpeg.RETURN_CODE_CANCEL) {
            out.delete();
            return;
        }
        view.cancelButton.setVisibility(View.GONE);
        // Success needs both return code 0 and a non-empty file; anything else takes the failure
        // branch.
        if (rc == 0 && out.length() > 0) {
            showProgress(100);
            state.status = ProcessingStatus.SUCCESS;
            state.hasOutput = true;
            state.recordSizes();
            view.successContainer.setVisibility(View.VISIBLE);
            // The figure is the percent saved, e.g. a 30 MB output of a 100 MB source gives 30 *
            // 100 / 100 = 30, shown as "Compression 70%" through the compression string.
            view.successMessageText.setText(String.format(Locale.US, "%s %d%%", activity.getString(R.string.compression),
                    100 - (int) ((double) out.length() * 100 / new File(state.sourcePath).length())));
            view.outputPathText.setText(state.outputPath);
            view.originalSizeText.setText(state.originalSize);
            view.compressedSizeText.setText(state.compressedSize);
            view.originalResolutionText.setText(state.originalResolution);
            view.compressedResolutionText.setText(state.getCompressedResolution());
            view.videoPath = state.outputPath;
            view.setPreviewThumbnail();
            view.smallVideoView.setVideoPath(state.outputPath);
            // Scanning adds the file to the media provider, where ItemsHelper.getContentUri looks
            // it up when sharing.
            MediaScannerConnection.scanFile(activity, new String[]{state.outputPath}, null, null);
        } else {
            state.status = ProcessingStatus.FAILED;
            // A failed run's partial output is deleted before the error is shown.
            out.delete();
            view.progressContainer.setVisibility(View.GONE);
            view.failContainer.setVisibility(View.VISIBLE);
            view.failMessageText.setText(errorMessage(output));
        }
        // The final state is stored after both success and failure, but never after a cancel.
        record();
    }

    /**
     * The message for ffmpeg's known errors, or the general one.
     */
    public String errorMessage(String output) {
        // The output is lower-cased with Locale.US, so the FfmpegErrors texts are matched in lower
        // case. The first match in this order wins, and null output gives the general message.
        String text = output == null ? "" : output.toLowerCase(Locale.US);
        if (text.contains(FfmpegErrors.moovAtomNotFound)) {
            return activity.getString(R.string.error_moov_atom);
        } else if (text.contains(FfmpegErrors.decoderNotFound)) {
            return activity.getString(R.string.error_no_decoder);
        } else if (text.contains(FfmpegErrors.noVideoInfo)) {
            return activity.getString(R.string.no_video_stream_found);
        } else if (text.contains(FfmpegErrors.noSpaceLeft)) {
            return activity.getString(R.string.error_no_space);
        }
        return activity.getString(R.string.something_went_wrong);
    }

    /**
     * Keeps the job's state in the processing tracker's file.
     */
    public final void record() {
        // Each call points the tracker's callback at this renderer and adds the tracker to the
        // store's listeners before writing state's JSON to processingInfoPath.
        ProcessorTrackingTask tracker = provider.getProcessorTracker();
        tracker.callback = this;
        tracker.store.listeners.add(tracker);
        tracker.store.writeFile(tracker.serializer.toJson(state), StoragePaths.processingInfoPath);
    }

    public void onBackPressed() {
        // Back during a run asks to confirm instead of leaving, so a run can't be abandoned
        // without the dialog.
        if (running) {
            onStopBtnClicked();
        } else {
            activity.finish();
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStopBtnClicked() {
        dialogs.getDialogManager().show(MessageDialog.newInstance(activity.getString(R.string.warning),
                activity.getString(R.string.stop_process_warning), activity.getString(R.string.yes),
                activity.getString(R.string.no)), "stop_process_dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ButtonResult result) {
        // Only the stop dialog's yes during a run cancels; onFinished then sees the cancel code
        // and deletes the partial file.
        if ("stop_process_dialog".equals(result.tag) && result.type == ButtonResult.ButtonType.POSITIVE && running) {
            ffmpeg.cancel();
            activity.finish();
        }
    }

    @Override
    public void onPlayBtnClicked() {
        host.helper.play(state.outputPath);
    }

    @Override
    public void onShareBtnClicked() {
        host.helper.share(state.outputPath);
    }

    @Override
    public void onDismissBtnClicked() {
        activity.finish();
    }

    /**
     * The tracker's callbacks and the batch actions below are left empty here.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStartClicked() {
    }

    @Override
    public void onClearClicked() {
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onOkClicked() {
    }

    @Override
    public void onCurrentItemAction(EncodeOptions item) {
    }

    @Override
    public void onSaveCurrentVideo(EncodeOptions item) {
    }
}
