/*
 * Presenter for the file selection screen. It loads the selected media list from the tracker
 * supplied by the component module, shows it in the view's adapter, and on confirm opens the
 * compressor screen after a one second delay. A load failure shows an error dialog whose positive
 * button, reported back through EventBus, finishes the activity. setView must be called before
 * loadFiles or register, and register subscribes the presenter both to view clicks and to dialog
 * results.
 */
package app.ui.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.compress.core.ComponentProvider;
import app.compress.core.di.CompressorIntentFactory;
import app.dialog.DialogFactory;
import app.dialog.DialogManager;
import app.dialog.result.ButtonResult;
import app.model.MediaFile;
import app.task.CompressorKind;
import app.tracking.ListTrackingTask;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileSelectionPresenter implements
        FileSelectionContract.Callback,
        ListTrackingTask.ListCallback {

    public Activity activity;
    public FileSelectionView view;
    public ComponentProvider fileModule;
    public DialogFactory settings;

    public DialogManager dialogs;
    public CompressorIntentFactory intentFactory;
    public List<MediaFile> selectedFiles;

    public EventBus eventBus;

    public FileSelectionPresenter(Activity activity, ComponentProvider module,
                                  CompressorIntentFactory intentFactory,
                                  DialogFactory settings) {
        this.activity = activity;
        this.fileModule = module;
        this.intentFactory = intentFactory;
        this.settings = settings;
        dialogs = this.settings.getDialogManager();
        eventBus = EventBus.getDefault();
    }

    public void setView(FileSelectionView view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        // Nothing is confirmed until onSuccess has brought the list.
        if (selectedFiles == null) {
            return;
        }
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.progressIndicator.setVisibility(View.VISIBLE);
            }
        });

        Intent intent;

        // Exactly one file gets a direct intent. Zero or several files are
        // stored in the tracker, and VideoCompressorActivity opens without extras.
        if (selectedFiles.size() == 1) {
            intent = intentFactory.createIntent(selectedFiles.get(0),
                    CompressorKind.VIDEO_COMPRESSOR);
        } else {
            ListTrackingTask tracker = fileModule.getSelectedFileTracker();
            tracker.storeList(selectedFiles);
            intent = new Intent(activity, VideoCompressorActivity.class);
        }

        // After 1000 ms the indicator is hidden and the prepared intent is started; each confirm
        // schedules its own delayed block, so two confirms within that second start the screen
        // twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.progressIndicator.setVisibility(View.GONE);
                    }
                });
                activity.startActivity(intent);
            }
        }, 1000);
    }

    public void loadFiles() {
        view.progressIndicator.setVisibility(View.VISIBLE);
        view.progressText.setText(activity.getString(R.string.please_wait));
        // load reports back through this presenter's onSuccess or onFailure, and each of them
        // hides the progress indicator again.
        fileModule.getSelectedFileTracker().load(this);
    }

    /**
     * Each register needs a matching unregister; EventBus throws if the same subscriber is
     * registered twice.
     */
    public void register() {
        view.listeners.add(this);
        eventBus.register(this);
    }

    public void unregister() {
        view.listeners.remove(this);
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ButtonResult event) {
        // Only the positive button of the load error dialog, matched by the tag passed in
        // onFailure, finishes the activity; other results are ignored.
        if (event.tag.equals("SELECTED_FILES_RETRIEVE_ERROR_DIALOG")) {
            if (event.type == ButtonResult.ButtonType.POSITIVE) {
                activity.finish();
            }
        }
    }

    @Override
    public void onSuccess(ArrayList<MediaFile> files) {
        view.progressIndicator.setVisibility(View.GONE);
        // From here on, onConfirm acts on this list.
        selectedFiles = files;
        view.adapter.showList(selectedFiles);
    }

    @Override
    public void onFailure() {
        view.progressIndicator.setVisibility(View.GONE);
        // The tag is the key that onEvent matches to recognise this dialog's button results.
        dialogs.show(settings.createErrorDialog(), "SELECTED_FILES_RETRIEVE_ERROR_DIALOG");
    }
}
