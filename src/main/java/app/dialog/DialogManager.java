package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows dialogs under a tag; the dialogs post their results with that tag.
 */
public class DialogManager {
    public FragmentManager fragmentManager;

    public DialogManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show(DialogFragment dialog, String tag) {
        dialog.show(fragmentManager, tag);
    }

    public String getDialogTag(DialogFragment dialog) {
        return dialog.getTag();
    }
}
