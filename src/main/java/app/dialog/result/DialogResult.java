package app.dialog.result;

/**
 * Holds a name set at construction; subclasses add result fields.
 */
public abstract class DialogResult {

    public String tag;

    public DialogResult(String tag) {
        this.tag = tag;
    }

}
