package app.ui.base.view;

/**
 * Marker interface for classes that wrap a root view.
 */
public interface ViewContainer{}
