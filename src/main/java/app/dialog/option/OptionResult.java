package app.dialog.option;

import app.dialog.transition.TransitionBase;

/**
 * The option chosen in an option dialog, with the dialog's tag.
 */
public class OptionResult extends TransitionBase {

    public OptionResult(String tag) {
        super(tag);
    }
}
