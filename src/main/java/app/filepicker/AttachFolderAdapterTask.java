/*
 * Lazily creates the fragment's FileSelectorAdapter, keeps it in fileAdapter and attaches it to
 * largeFolderList. A later run reuses the stored adapter, so the mode flags read on each run only
 * take effect when the adapter is first built.
 */
package app.filepicker;

import androidx.recyclerview.widget.RecyclerView;

public class AttachFolderAdapterTask implements Runnable {
    public final MediaListFragment fragment;

    public AttachFolderAdapterTask(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView largeFolderList = this.fragment.largeFolderList;
        boolean folderMode = this.fragment.isFolder;
        boolean selectMode = this.fragment.isMultiSelection;
        if (this.fragment.fileAdapter == null) {
            this.fragment.fileAdapter = new FileSelectorAdapter(this.fragment.getActivity(), this.fragment.observer, folderMode, this.fragment.isMultiSelection, selectMode);
        }
        largeFolderList.setAdapter(this.fragment.fileAdapter);
    }
}
