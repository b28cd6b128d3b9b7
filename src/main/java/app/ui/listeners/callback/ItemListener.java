/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package app.ui.listeners.callback;

public interface ItemListener {}
