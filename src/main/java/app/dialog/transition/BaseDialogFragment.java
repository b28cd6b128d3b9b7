package app.dialog.transition;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment with the transition it enters with.
 */
public class BaseDialogFragment extends DialogFragment {
    public InTransition inTransition;

    public void setInTransition(InTransition inTransition) {
        this.inTransition = inTransition;
    }
}
