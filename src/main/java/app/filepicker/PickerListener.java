/*
 * A marker interface with no methods; callers cast instances to PickerCallbacks to use them.
 */
package app.filepicker;

public interface PickerListener {
}
