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
        boolean folderMode = this.fragment.folderMode;
        boolean selectMode = this.fragment.selectMode;
        // Same reuse rule: one FileSelectorAdapter is created as fileAdapter and kept for
        // largeFolderList.
        if (this.fragment.fileAdapter == null) {
            this.fragment.fileAdapter = new FileSelectorAdapter(this.fragment.getActivity(), this.fragment.observer, folderMode, this.fragment.multiSelect, selectMode);
        }
        largeFolderList.setAdapter(this.fragment.fileAdapter);
    }
}
