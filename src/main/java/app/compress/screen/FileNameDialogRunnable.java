/*
 * Opens the file name input dialog for a compression job, or shows a toast when fileName is null;
 * fileName is passed on as the extension. The base name is "batch_process" for a batch, otherwise
 * the selected file's title. It gets a numeric suffix until AppUtils.outputPath names no existing
 * file. That name, the extension and localized button captions reach an InputDialog through its
 * argument Bundle, and the dialog is stored on the presenter's DialogFactory and shown through its
 * DialogManager.
 */
package app.compress.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talvador.videoconverter.videocompressor.R;

import app.dialog.DialogFactory;
import app.dialog.DialogManager;
import app.dialog.input.InputDialog;
import app.dialog.transition.InTransition;
import app.util.AppUtils;

import java.io.File;

public class FileNameDialogRunnable implements Runnable {

    public final VideoCompressorScreenPresenter presenter;
    public final String fileName;

    public FileNameDialogRunnable(VideoCompressorScreenPresenter presenter, String fileName) {
        this.presenter =
                presenter;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (fileName != null) {
            DialogManager manager = presenter.dialogManager;
            DialogFactory dialogFactory = presenter.dialogFactory;
            boolean batch = presenter.isBatch;
            String baseName;
            if (batch)
                baseName = "batch_process";
            else baseName = presenter.getSelectedFile().getTitle();
            File file = new File(AppUtils.outputPath(baseName, fileName));
            // If the base name and base_1 both exist, the loop checks base_1, then base_2, and
            // offers base_2 if it is free.
            int i = 1;
            // Holds the plain base name, which is offered when its output file does not exist.
            String numberedName = baseName;
            // append a counter until the output name is free
            while (file.exists()) {
                numberedName = baseName + "_" + i;
                file = new File(AppUtils.outputPath(numberedName, fileName));
                i++;
            }

            String extension = this.fileName;
            // The progress indicator reaches the dialog through a field, not through the bundle.
            View view = presenter.binding.findView(R.id.progress_indicator);
            Activity activity;
            if (batch) activity = dialogFactory.activity;
            else activity = dialogFactory.activity;
            int i1;
            // A batch asks for a name prefix; a single file asks for a full name.
            if(batch)
                i1 = R.string.enter_file_name_prefix;
            else
                i1 = R.string.enter_file_name;
            InputDialog inputDialog = new InputDialog();
            String title = activity.getString(i1);
            String start = dialogFactory.activity.getString(R.string.start);
            String addToQueue = dialogFactory.activity.getString(R.string.add_to_queue);
            String cancel = dialogFactory.activity.getString(R.string.cancel);
            inputDialog.progressView = view;
            Bundle bundle = new Bundle(4);
            // The positive button starts, the negative adds to the queue and the neutral cancels;
            // the batch flag travels with the texts.
            bundle.putString("ARG_TITLE", title);
            bundle.putString("ARG_INPUT_TEXT", numberedName);
            bundle.putString("ARG_EXTENSION", extension);
            bundle.putString("ARG_POSITIVE_BUTTON_CAPTION", start);
            bundle.putString("ARG_NEGATIVE_BUTTON_CAPTION", addToQueue);
            bundle.putString("ARG_NEUTRAL_BUTTON_CAPTION", cancel);
            bundle.putBoolean("ARG_IS_FOR_BATCH", batch);
            inputDialog.setArguments(bundle);
             inputDialog.setInTransition(InTransition.SLIDE_IN_FROM_RIGHT);
            // The dialog that gets shown is the one stored on dialogFactory.
            dialogFactory.inputDialog = inputDialog;

            // The dialog is shown under the tag "file_name_input_dialog".
            manager.show(dialogFactory.inputDialog, "file_name_input_dialog");
        } else {
            // A null fileName leaves nothing to name, so only a short toast appears.
            Toast.makeText(presenter.activity, "Please Select File another time somethig went wrong!!", Toast.LENGTH_SHORT).show();

        }
    }
}
