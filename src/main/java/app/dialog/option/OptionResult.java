package app.dialog.option;

import app.dialog.result.DialogResult;

/**
 * The option chosen in an option dialog, with the dialog's tag.
 */
public class OptionResult extends DialogResult {

    public OptionResult(String tag) {
        super(tag);
    }
}
