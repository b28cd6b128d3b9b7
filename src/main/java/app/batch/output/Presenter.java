/*
 * Drives the batch screen from the BatchManager queue and the batch service's static running flag.
 * setView builds the list adapter, and onCreate loads stored jobs when the queue is empty and may
 * start the service. refresh redraws the counters, controls and progress from the jobs' statuses.
 * Progress events and the cancel dialog's result reach it on the main thread while it is
 * registered between onStart and onStop. Once the service is not running and some job succeeded,
 * the results pager is built, only once.
 */
package app.batch.output;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvador.videoconverter.videocompressor.services.BatchProcessingService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.compress.core.ComponentProvider;
import app.compress.player.ItemsHelper;
import app.compress.screen.VideoPagerAdapter;
import app.dialog.DialogFactory;
import app.dialog.result.ButtonResult;
import app.task.ProcessingStatus;
import app.tracking.BatchTrackingTask;
import app.ui.base.ActivityHost;
import app.ui.base.ViewEvent;
import app.ui.batch.BatchContract;
import app.video.compressor.core.dialog.event.VideoProcessProgressEvent;
import app.util.AppUtils;
import encode.settings.BatchManager;
import encode.settings.EncodeOptions;

/**
 * The batch screen: starts the batch service when asked to, shows each queued job's state and
 * progress, the results pager once the batch has ended, and handles the items' and screen's
 * buttons.
 */
public class Presenter implements BatchScreenContract, BatchContract.BatchActionListener,
        BatchTrackingTask.TrackingListener, BatchItemAdapter.ItemListener {
    public final FragmentActivity activity;
    public final BatchManager batchManager;
    public final ActivityHost host;
    public final ComponentProvider provider;
    public final DialogFactory dialogs;
    public final Handler handler;
    /**
     * Set by setView, which must run before onCreate, since refresh reads both view and adapter.
     */
    public BatchScreenView view;
    public BatchItemAdapter adapter;
    /**
     * Keeps showResults to one run, so later refreshes don't add the same results to videoList
     * again.
     */
    public boolean resultsShown;

    public Presenter(FragmentActivity activity, BatchManager batchManager, ActivityHost host, ComponentProvider provider,
                     DialogFactory dialogs, Handler handler) {
        this.activity = activity;
        this.batchManager = batchManager;
        this.host = host;
        this.provider = provider;
        this.dialogs = dialogs;
        this.handler = handler;
        // An ItemsHelper already on the host is kept; one is made here only if the host has none.
        host.presenter = this;
        if (host.helper == null) {
            host.helper = new ItemsHelper(activity);
        }
    }

    public void setView(BatchScreenView view) {
        this.view = view;
        adapter = new BatchItemAdapter(batchManager.getJobs(), this);
        view.getBatchItemList().setLayoutManager(new LinearLayoutManager(activity));
        view.getBatchItemList().setAdapter(adapter);
    }

    @Override
    public void onCreate() {
        // Stored jobs are asked for only when the queue is empty; they arrive later in onSuccess.
        if (batchManager.getJobCount() == 0) {
            provider.getBatchTracker().retrieveData(this);
        }
        if (activity.getIntent().getBooleanExtra("START_BATCH_PROCESS", false)) {
            startService();
        }
        refresh();
    }

    public void startService() {
        // The flag is set right after starting, so a second call before the service runs does not
        // start it again; refresh reads the same flag.
        if (!BatchProcessingService.runState.running) {
            ContextCompat.startForegroundService(activity, new Intent(activity, BatchProcessingService.class));
            BatchProcessingService.runState.running = true;
        }
    }

    /**
     * Shows the queue as it stands: the controls or the progress, and the results once every job
     * has ended.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        // Read once, so every part of this refresh agrees on whether the batch is running.
        boolean running = BatchProcessingService.runState.running;
        int done = 0;
        EncodeOptions current = null;
        List<EncodeOptions> results = new ArrayList<>();
        for (EncodeOptions job : batchManager.getJobs()) {
            // SUCCESS counts as done and goes to the results, FAILED counts as done only, and
            // ON_PROGRESS becomes current; any other status counts as neither. E.g. SUCCESS,
            // FAILED, ON_PROGRESS gives "2/3" with the third job's name and bar.
            if (job.videoInfo.status == ProcessingStatus.SUCCESS) {
                results.add(job);
            }
            if (job.videoInfo.status == ProcessingStatus.SUCCESS || job.videoInfo.status == ProcessingStatus.FAILED) {
                done++;
            } else if (job.videoInfo.status == ProcessingStatus.ON_PROGRESS) {
                // If several jobs are in progress, the last one in the list is shown.
                current = job;
            }
        }
        view.emptyMessageText.setVisibility(batchManager.getJobCount() == 0 ? View.VISIBLE : View.GONE);
        view.batchProgressView.setVisibility(running ? View.VISIBLE : View.GONE);
        // The start and clear controls show only while stopped with unfinished jobs, e.g. at 2/3
        // with no service running.
        view.batchController.setVisibility(!running && done < batchManager.getJobCount() ? View.VISIBLE : View.GONE);
        view.processedCounterText.setText(done + "/" + batchManager.getJobCount());
        // With no job in progress, the name and bar keep whatever they showed last.
        if (current != null) {
            view.compressionNameText.setText(new File(current.videoInfo.outputPath).getName());
            view.progressBar.setProgress(current.videoInfo.processedPercent);
        }
        // Results need the service stopped and at least one success; a batch where every job
        // failed shows no pager.
        if (!running && !results.isEmpty() && !resultsShown) {
            view.videoList.addAll(results);
            showResults();
        }
    }

    public void showResults() {
        // Set before building the pager, so a refresh during this setup can't show the results
        // twice.
        resultsShown = true;
        view.successControlPanel.setVisibility(View.VISIBLE);
        view.videoPagerAdapter = new VideoPagerAdapter(activity, view, view.videoList);
        view.videoPager.setAdapter(view.videoPagerAdapter);
        VideoPageChangeListener pageListener = new VideoPageChangeListener(view);
        view.videoPager.addOnPageChangeListener(pageListener);
        // Called by hand so the first page's state is set without waiting for a swipe.
        pageListener.onPageSelected(0);
        if (!AppUtils.getBoolean(activity, "isRated", false)) {
            // Runs 2000 ms later on the handler's thread unless the isRated preference is set; the
            // task shows the dialog on view.activity.
            handler.postDelayed(new ShowRateDialogTask(view), 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoProcessProgressEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ButtonResult result) {
        // Only the positive button of the dialog that onCancelClicked shows with this tag stops
        // the service.
        if ("cancel_all_dialog".equals(result.tag) && result.type == ButtonResult.ButtonType.POSITIVE) {
            activity.stopService(new Intent(activity, BatchProcessingService.class));
            refresh();
        }
    }

    @Override
    public void onStart() {
        // Registration lasts from onStart to onStop; events missed while stopped are made up for
        // by the refresh in onResume.
        view.listeners.add(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        view.listeners.remove(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onStartClicked() {
        startService();
        refresh();
    }

    @Override
    public void onClearClicked() {
        // While the service runs the queue is left as it is, so running jobs are not cleared out
        // from under it.
        if (!BatchProcessingService.runState.running) {
            batchManager.getJobs().clear();
            refresh();
        }
    }

    @Override
    public void onCancelClicked() {
        // The answer comes back as a ButtonResult tagged "cancel_all_dialog", handled in onEvent.
        dialogs.getDialogManager().show(dialogs.createCancelAllDialog(), "cancel_all_dialog");
    }

    @Override
    public void onOkClicked() {
        activity.finish();
    }

    @Override
    public void onCurrentItemAction(EncodeOptions item) {
        // The pager's current item is shared here and played in onSaveCurrentVideo.
        host.helper.share(item.videoInfo.outputPath);
    }

    @Override
    public void onSaveCurrentVideo(EncodeOptions item) {
        host.helper.play(item.videoInfo.outputPath);
    }

    @Override
    public void onItemAction(ViewEvent event, EncodeOptions item) {
        // Each action works on the job's output path; refresh runs after every action, including
        // play and share.
        String path = item.videoInfo.outputPath;
        switch (event) {
            case ON_BATCH_ITEM_PLAY_BTN_CLICKED:
                host.helper.play(path);
                break;
            case ON_BATCH_ITEM_SHARE_BTN_CLICKED:
                host.helper.share(path);
                break;
            case ON_BATCH_ITEM_DELETE_BTN_CLICKED:
                // The job is removed whether or not the file delete succeeds; its result is not
                // checked.
                new File(path).delete();
                batchManager.getJobs().remove(item);
                break;
            case ON_BATCH_ITEM_REMOVE_BTN_CLICKED:
                // Removes the job from the queue but leaves its output file on disk.
                batchManager.getJobs().remove(item);
                break;
            case ON_BATCH_ITEM_LOCATION_BTN_CLICKED:
                Toast.makeText(activity, path, Toast.LENGTH_LONG).show();
                break;
        }
        refresh();
    }

    @Override
    public void onSuccess(BatchManager stored) {
        // Stored jobs are added only if the queue is still empty, so jobs queued in the meantime
        // are not mixed with them; null means nothing was stored.
        if (stored != null && batchManager.getJobCount() == 0) {
            batchManager.getJobs().addAll(stored.getJobs());
            refresh();
        }
    }

    /**
     * This and the remaining callbacks below are left empty.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onStopBtnClicked() {
    }

    @Override
    public void onPlayBtnClicked() {
    }

    @Override
    public void onShareBtnClicked() {
    }

    @Override
    public void onDismissBtnClicked() {
    }
}
