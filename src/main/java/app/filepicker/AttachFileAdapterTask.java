/*
 * Lazily creates the fragment's FileListAdapter from its activity, observer and mode flags, keeps
 * it in folderAdapter and attaches it to folderList. Later runs reuse the stored adapter, so the
 * flags only matter on the first run.
 */
package app.filepicker;

import androidx.recyclerview.widget.RecyclerView;

public class AttachFileAdapterTask implements Runnable {
    public final MediaListFragment fragment;

    public AttachFileAdapterTask(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView folderList = this.fragment.folderList;
        boolean folderMode = this.fragment.isFolder;
        boolean selectMode = this.fragment.isMultiSelection;
        if (this.fragment.folderAdapter == null) {
            this.fragment.folderAdapter = new FileListAdapter(this.fragment.getActivity(), this.fragment.observer, folderMode, selectMode);
        }
        folderList.setAdapter(this.fragment.folderAdapter);
    }
}
