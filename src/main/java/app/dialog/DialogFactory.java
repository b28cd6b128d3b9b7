/*
 * Builds the app's message dialogs from the activity's string resources and hands out one
 * DialogManager. That manager is created lazily and bound to the activity's support fragment
 * manager, so the activity must be a FragmentActivity.
 */
package app.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.dialog.input.InputDialog;
import app.dialog.message.MessageDialog;

import com.talvador.videoconverter.videocompressor.R;

public class DialogFactory {

    public Activity activity;

    public DialogManager dialogManager;

    public InputDialog inputDialog;

    /**
     * Only the activity is stored here. The dialog manager is not built until getDialogManager is
     * first called.
     */
    public DialogFactory(Activity act) {

        activity = act;

    }

    public MessageDialog createCancelAllDialog() {
        // Each call builds a new dialog, with the strings read from the activity at that moment.
        return MessageDialog.newInstance(activity.getString(R.string.warning),
                activity.getString(R.string.cancell_all_warning_dialog),
                activity.getString(R.string.yes),
                activity.getString(R.string.no));
    }


    /**
     * Created on the first call and reused after that. The activity must be a FragmentActivity, otherwise the
     * cast throws ClassCastException.
     */
    public DialogManager getDialogManager() {
        if(dialogManager == null) {
            dialogManager = new DialogManager(((FragmentActivity) activity).getSupportFragmentManager());
        }
        return dialogManager;
    }


    public MessageDialog createErrorDialog() {
        // Only two strings are passed, an error text and the dismiss caption, against four in
        // createCancelAllDialog.
        return MessageDialog.newInstance(activity.getString(R.string.selected_files_retrieve_error),
                activity.getString(R.string.dismiss));

    }
}
