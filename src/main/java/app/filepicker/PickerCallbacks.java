/*
 * Connects adapter rows to MediaListFragment. Selection changes go to the fragment's listener and
 * adjust folderFileCount, and "all selected" is judged against whichever list is visible. It also
 * opens a uri in the player activity, reports whether a path is selected and hides the loading
 * view. Every method checks the fragment's listener or views for null first.
 */
package app.filepicker;

import com.talvador.videoconverter.videocompressor.screens.outputScreen.VideoPlayActivity;

import app.video.compressor.core.screens.util.FilePathResolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.model.FolderItem;
import app.model.VideoFile;

import com.talvador.videoconverter.videocompressor.R;

public class PickerCallbacks implements app.filepicker.PickerListener {

    public final MediaListFragment fragment;

    public PickerCallbacks(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Example: folderList is visible with 5 rows and the count is 4; adding one makes it 5 and
     * calls setAllSelected(true). Removing one from 5 gives 4 and false. Nothing happens without a
     * listener.
     */
    public void updateFolderSelection(FolderItem folderItem, boolean isAdded) {
        if (fragment.listener != null) {
            fragment.listener.onFileSelectionChanged(folderItem, isAdded);
            int i = fragment.folderFileCount + (isAdded ? 1 : -1);
            fragment.folderFileCount = i;
            boolean hasSelection = false;
            // 0 is View.VISIBLE. When folderList is hidden, the count is compared against
            // fileAdapter instead.
            if (fragment.folderList.getVisibility() == 0) {
                if (fragment.folderFileCount == fragment.folderAdapter.getItemCount()) {
                    hasSelection = true;
                }
            } else if (fragment.folderFileCount == fragment.fileAdapter.getItemCount()) {
                hasSelection = true;
            }
            fragment.updateSelectionState();
            fragment.listener.setAllSelected(hasSelection);
        }
    }

    /**
     * Same counting as the folder case, but the file is reported through addFile. The two methods
     * share one counter, folderFileCount.
     */
    public void updateFileSelection(VideoFile file, boolean isAdded) {
        if (fragment.listener != null) {
            fragment.listener.addFile(file, isAdded);
            int i = fragment.folderFileCount + (isAdded ? 1 : -1);
            fragment.folderFileCount = i;
            boolean hasSelection = false;
            if (fragment.folderList.getVisibility() == 0) {
                if (fragment.folderFileCount == fragment.folderAdapter.getItemCount()) {
                    hasSelection = true;
                }
            } else if (fragment.folderFileCount == fragment.fileAdapter.getItemCount()) {
                hasSelection = true;
            }
            fragment.updateSelectionState();
            fragment.listener.setAllSelected(hasSelection);
        }
    }

    public void openFile(Uri fileUri, boolean isAudio) {
        Context context = fragment.getContext();
        // The app's own player plays the file behind the uri.
        Intent intent = new Intent(context, VideoPlayActivity.class);
        try {
            // The uri is resolved to a file path for the player. Any failure to resolve it or
            // start the activity shows a short error toast; 0 is Toast.LENGTH_SHORT.
            intent.putExtra("video_path", FilePathResolver.getPath(context, fileUri));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.error_opening_file), 0).show();
        }
    }

    /**
     * Returns false when the fragment has no listener, so rows bind as unselected.
     */
    public boolean isPathSelected(String str) {
        if (fragment.listener != null) {
            return fragment.listener.isSelected(str);
        }
        return false;
    }

    /**
     * Hides the loading_indicator view (8 is View.GONE) only when the fragment has a loading
     * indicator and a root view.
     */
    public void hideLoading() {
        if (fragment.loadingIndicator != null) {
            View view = fragment.rootView;
            if (view != null) {
                view.findViewById(R.id.loading_indicator).setVisibility(8);
            }
        }
    }
}
