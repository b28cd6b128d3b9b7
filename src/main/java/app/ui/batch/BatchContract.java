package app.ui.batch;

/**
 * Subscriber declares no methods, so click handling casts each listener to a concrete presenter.
 */
public interface BatchContract {

    interface Subscriber {

    }
}
