package app.dialog.transition;

/**
 * Holds a name set at construction; subclasses add result fields.
 */
public abstract class TransitionBase {

    public String name;

    public TransitionBase(String name) {
        this.name = name;
    }

}
