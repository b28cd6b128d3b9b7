package app.video.compressor.core.permission;

import app.permission.PermissionActivity;

/**
 * The picker's base: a granted storage permission opens its content; a refusal leaves the
 * allow-access layout that the picker shows.
 */
public abstract class PermissionBaseActivity extends PermissionActivity {

    public enum Action {
        ALL_FILES, FOLDER, BROWSE
    }

    public abstract void onStoragePermissionGranted();

    public abstract void clearBackStack();

    public abstract void onMenuItemSelected(Action action);

    public abstract boolean isAudioMode();

    @Override
    public void onPermissionGranted() {
        onStoragePermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
    }
}
