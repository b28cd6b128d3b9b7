/*
 * Base for dialog results, holding the tag that identifies the sending dialog.
 */
package app.dialog.transition;

public abstract class TransitionBase {

    public String tag;

    public TransitionBase(String tag) {
        this.tag = tag;
    }

}
