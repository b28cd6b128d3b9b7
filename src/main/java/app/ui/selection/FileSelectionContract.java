/*
 * Callback contract for the confirm action of the file selection screen.
 */
package app.ui.selection;

public interface FileSelectionContract {

    interface Callback {
        void onConfirm();
    }
}
