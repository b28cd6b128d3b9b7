/*
 * Backs a RecyclerView of video rows or, in folder mode, folder rows built from a cursor with
 * _size and _data columns. swapCursor fills files on the calling thread, keeping only videos of at
 * least 500 MB. In folder mode it also starts a loader thread that collects, sorts and publishes
 * the distinct parent folders of existing files. UI changes from that thread go through
 * mainHandler, so the adapter must be built on the thread that owns the RecyclerView. Row clicks
 * and checkbox toggles in FileViewHolder go to the listener, which every path casts to
 * PickerCallbacks.
 */
package app.filepicker;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FolderItem;
import app.model.VideoFile;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.customview.ScrollingTextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * In folderMode rows come from paths as folder strings. Otherwise they are VideoFile entries in
 * files.
 */
public class FileSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Folder path strings shown in folder mode; only changed on mainHandler's thread, by the
     * runnable that loadFolders posts.
     */
    public ArrayList<Object> paths;
    /**
     * Videos shown outside folder mode, rebuilt completely on every swapCursor.
     */
    public ArrayList<VideoFile> files;
    public PickerListener listener;
    public boolean folderMode;
    /**
     * Passed to each holder as checkable, which shows the checkbox and makes row taps toggle
     * selection.
     */
    public boolean selectable;
    public boolean multiSelect;
    /**
     * Last cursor given to swapCursor; in folder mode the loader thread closes it when its scan
     * completes.
     */
    public Cursor cursor;
    /**
     * Runs loadFolders for the latest cursor; swapCursor interrupts a live one before starting the
     * next.
     */
    public Thread loaderThread;
    public Handler mainHandler;

    public FileSelectorAdapter(Context context, PickerListener pathSelectorListener, boolean folderMode, boolean multiSelect, boolean selectable) {
        this.paths = new ArrayList<>();
        this.files = new ArrayList<>();
        this.context = context;
        this.listener = pathSelectorListener;
        this.folderMode = folderMode;
        this.multiSelect = multiSelect;
        this.selectable = selectable;
        Environment.getExternalStorageDirectory().getPath();
        // The no-argument Handler binds to the Looper of the constructing thread, and every posted
        // UI update runs there.
        this.mainHandler = new Handler();
    }

    /**
     * Binds one row's views and routes its clicks; selected mirrors the row's checked state and is
     * re-read from the listener on each bind, because holders are recycled across rows.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ScrollingTextView nameText;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView dateText;
        public CheckBox checkBox;
        public ImageView selectView;
        public ImageView checkedIcon;
        public ImageButton moreButton;
        public PickerListener listener;
        public boolean selected;
        public boolean isFolder;
        public FolderItem folderItem;
        public VideoFile mediaItem;
        public String currentPath;
        /**
         * Chooses folderItem over mediaItem for selection, menu and tap reporting; the adapter
         * always creates holders with false here.
         */
        public boolean useFolderItem;
        public boolean checkable;

        public FileViewHolder(View itemView, PickerListener listener, boolean isfolder, boolean useFolderItem, boolean checkable) {
            super(itemView);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.selectCheck);
            this.selectView = (ImageView) itemView.findViewById(R.id.select_iv);
            this.checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
            this.moreButton = (ImageButton) itemView.findViewById(R.id.more_btn);
            this.nameText = (ScrollingTextView) itemView.findViewById(R.id.audioNameTextView);
            this.nameText.setSelected(true);
            this.durationText = (TextView) itemView.findViewById(R.id.audioDuration);
            this.dateText = (TextView) itemView.findViewById(R.id.createdAt);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            this.listener = listener;
            this.isFolder = isfolder;
            this.useFolderItem = useFolderItem;
            this.checkable = checkable;
            itemView.setOnClickListener(this);
            // The checkbox and more button get this handler only when checkable and both views
            // exist in the layout; otherwise only whole-row taps reach onClick.
            if (checkable && this.checkBox != null && this.moreButton != null) {
                this.checkBox.setVisibility(View.VISIBLE);
                this.checkBox.setOnClickListener(this);
                this.moreButton.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A checkbox tap toggles when the row is already selected or a listener is set;
            // otherwise the box is forced back to unchecked.
            if (v.getId() == R.id.selectCheck) {
                if (this.selected || FileSelectorAdapter.this.hasListener()) {
                    toggleSelection();
                } else {
                    FileSelectorAdapter.this.uncheckBox(this.checkBox);
                }
            } else if (v.getId() == R.id.more_btn) {
                // The themed wrapper styles the popup, and the menu listener keeps this holder so
                // it knows which item to play.
                PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(FileSelectorAdapter.this.context, R.style.fileSelectorPopupMenuStyle), v);
                popupMenu.inflate(R.menu.file_picker_list_item_menu);
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popupMenu.show();
            } else if (this.isFolder) {
                ((PickerCallbacks) this.listener).fragment.listener.selectByName(this.currentPath);
            } else if (this.selected || FileSelectorAdapter.this.hasListener()) {
                // A whole-row tap on a non-folder row toggles selection in checkable lists;
                // otherwise it reports the folder item or opens the video. Folder rows were
                // already sent to selectByName with currentPath.
                if (this.checkable) {
                    toggleSelection();
                } else if (this.useFolderItem) {
                    ((PickerCallbacks) this.listener).fragment.listener.addFolder(this.folderItem);
                } else {
                    ((PickerCallbacks) this.listener).fragment.listener.openVideoCompressor(this.mediaItem);
                }
            } else {
                FileSelectorAdapter.this.uncheckBox(this.checkBox);
            }
        }

        /**
         * Flips selected, redraws the check visuals, syncs the checkbox, then reports the new
         * state to the listener. A missing drawable is only logged, so the checkbox and the
         * listener still update.
         */
        public final void toggleSelection() {
            this.selected = !this.selected;
            try {
                if (this.selected) {
                    this.selectView.setBackground(FileSelectorAdapter.this.context.getResources().getDrawable(R.drawable.checked_drawable));
                    this.checkedIcon.setImageDrawable(FileSelectorAdapter.this.context.getResources().getDrawable(R.drawable.ic_picker_selected));
                } else {
                    this.selectView.setBackground(FileSelectorAdapter.this.context.getResources().getDrawable(R.drawable.unchecked_drawable));
                    this.checkedIcon.setImageDrawable(null);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            this.checkBox.setChecked(this.selected);
            if (this.useFolderItem) {
                ((PickerCallbacks) this.listener).updateFolderSelection(this.folderItem, this.selected);
            } else {
                ((PickerCallbacks) this.listener).updateFileSelection(this.mediaItem, this.selected);
            }
        }

        /**
         * Catches any setText failure so it cannot abort the rest of the bind.
         */
        public final void setName(String str) {
            try {
                this.nameText.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the rows from a new cursor, which must be non-null because getCount is called
     * before any null check. Rows are read only while the cursor stays open.
     */
    public void swapCursor(final Cursor cursor) {
        // Stops a folder scan still running for the previous cursor; the loader notices at its
        // next checkInterrupted.
        if (this.folderMode && this.loaderThread != null && this.loaderThread.isAlive()) {
            this.loaderThread.interrupt();
        }
        this.cursor = cursor;

        ArrayList<VideoFile> result = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            if (this.cursor != null && !this.cursor.isClosed()) {
                this.cursor.moveToPosition(i);
                try {
                    // This runs on the caller's thread, and an interruption is only logged, so the
                    // row is still read.
                    checkInterrupted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                VideoFile videoFile = new VideoFile(cursor);
                long sizeLong = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));

                // Integer division truncates: 524,288,000 bytes gives 500 and is kept, while
                // 524,287,999 bytes gives 499 and is dropped.
                long MB = sizeLong / 1024L / 1024L;

                int minimumSizeMb = 500;

                if (MB >= minimumSizeMb) {
                    result.add(videoFile);
                }
            }
        }
        // files is rebuilt from result only after the whole cursor has been read.
        this.files.clear();
        this.files.addAll(result);
        Log.e("FBAudienceNetwork", "CalculateSize: totalfile size++"+files.size());
        // Posts a refresh and hideLoading to mainHandler. Outside folder mode, the lines below
        // also refresh directly, so both run.
        notifyDataChanged();

        cursor.isClosed();
        if (this.folderMode) {
            // The folder scan runs off the calling thread. An interruption ends it silently,
            // leaving paths unchanged and the cursor open.
            this.loaderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileSelectorAdapter.this.loadFolders(cursor);
                    } catch (InterruptedException e) {
                    }
                }
            });
            this.loaderThread.start();
            // Returning here skips the direct refresh and leaves the final one to loadFolders.
            return;
        }
        notifyDataSetChanged();
        if (this.listener != null) {
            ((PickerCallbacks) this.listener).hideLoading();
        }
    }

    /**
     * Throws when the current thread's interrupt flag is set. isInterrupted does not clear the
     * flag, so later checks on the same thread throw too.
     */
    public final void checkInterrupted() throws InterruptedException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException("Interrupeted");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_file_selector_single_item, parent, false);
        // Every row uses one layout. Holder flags are fixed at creation from the adapter's modes;
        // rows hold files, so their selection goes through updateFileSelection.
        return new FileViewHolder(v, this.listener, this.folderMode, false, this.selectable);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FileViewHolder.
        FileViewHolder fileHolder = (FileViewHolder) holder;
        if (this.folderMode) {
            if (this.paths != null) {
                try {
                    // Example: /storage/emulated/0/Movies/ loses its trailing slash, so the name
                    // line shows Movies and the second line shows /storage/emulated/0/Movies.
                    fileHolder.currentPath = (String) this.paths.get(position);
                    String textToShow = fileHolder.currentPath;
                    if (textToShow.charAt(textToShow.length() - 1) == '/') {
                        textToShow = textToShow.substring(0, textToShow.lastIndexOf('/'));
                    }
                    fileHolder.nameText.setText(textToShow.substring(textToShow.lastIndexOf('/') + 1, textToShow.length()));
                    fileHolder.durationText.setText(textToShow);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            return;
        }
        // Outside folder mode, position indexes files directly.
        fileHolder.mediaItem = this.files.get(position);
        try {
            fileHolder.currentPath = fileHolder.mediaItem.path;
            String str = fileHolder.currentPath;
            // Shows the last path segment, for example a.mp4 for /sdcard/Movies/a.mp4; if that
            // throws, the full path is shown instead.
            fileHolder.setName(str.substring(str.lastIndexOf('/') + 1, fileHolder.currentPath.length()));
        } catch (Exception e) {
            fileHolder.currentPath = fileHolder.mediaItem.path;
            fileHolder.setName(fileHolder.currentPath);
        }
        String duration = fileHolder.mediaItem.getDuration();


        try {
            // The literal <unknown> is matched case-insensitively and replaced by the localized
            // unknown string; the date gets the same treatment below.
            if (duration.equalsIgnoreCase("<unknown>")) {
                fileHolder.durationText.setText(this.context.getResources().getString(R.string.unknown));
            } else {
                fileHolder.durationText.setText(duration);
            }
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
        }
        String createdAt = fileHolder.mediaItem.getCreatedAt();
        if (createdAt.equalsIgnoreCase("<unknown>")) {
            fileHolder.dateText.setText(this.context.getResources().getString(R.string.unknown));
        } else {
            fileHolder.dateText.setText(createdAt);
        }
        if (fileHolder.checkable) {
            // Selection is looked up by path on every bind, so a recycled holder does not carry
            // over the previous row's checked state.
            fileHolder.selected = ((PickerCallbacks) fileHolder.listener).isPathSelected(fileHolder.mediaItem.path);
            fileHolder.checkBox.setChecked(fileHolder.selected);
            if (fileHolder.selected) {
                fileHolder.selectView.setBackground(this.context.getResources().getDrawable(R.drawable.checked_drawable));
                fileHolder.checkedIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_picker_selected));
            } else {
                fileHolder.selectView.setBackground(this.context.getResources().getDrawable(R.drawable.unchecked_drawable));
                fileHolder.checkedIcon.setImageDrawable(null);
            }
        }
        try {
            // Thumbnail scaled to 100x100 with a placeholder while it loads; if building the
            // request throws, the placeholder is set directly.
            RequestCreator request = Picasso.get().load(fileHolder.mediaItem.uri);
            request.resize(100, 100);
            request.placeholder(R.drawable.placeholder_video);
            request.into(fileHolder.thumbnail, null);
        } catch (Exception e3) {
            fileHolder.thumbnail.setImageResource(R.drawable.placeholder_video);
        }

    }

    @Override
    public int getItemCount() {
        // Counts folders in folder mode and files otherwise, and yields 0 when files is null.
        int i = 0;
        try {
            if (this.folderMode) {
                i = this.paths.size();
            } else if (this.files != null) {
                i = this.files.size();
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True only when a listener is set. The cast means a listener that is not a PickerCallbacks
     * throws ClassCastException instead of returning.
     */
    public boolean hasListener() {
        boolean hasListener;
        if (this.listener != null) {
            PickerCallbacks pickerCallbacks = (PickerCallbacks) this.listener;
            hasListener = true;
        } else {
            hasListener = false;
        }
        return hasListener;
    }

    public void uncheckBox(CheckBox checkBox) {
        // checkBox is null when the layout lacks selectCheck.
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
        // Only reached without a listener, when there is no fragment listener to tell either.
        MediaListFragment.MediaListListener actionListener = this.listener == null ? null : ((PickerCallbacks) this.listener).fragment.listener;
        if (actionListener != null) {
            actionListener.clearFileList();
        }
    }

    /**
     * Runs on the loader thread. It collects the parent folders of rows whose files exist, sorts
     * them by lower-cased folder name, and publishes them to paths through mainHandler.
     * InterruptedException propagates so a stale scan can be abandoned.
     */
    public void loadFolders(Cursor cursor) throws InterruptedException {
        // A cursor closed before the scan only triggers a refresh and hideLoading.
        if (cursor != null && cursor.isClosed()) {
            notifyDataChanged();
            return;
        }
        HashMap<String, Boolean> folderSet = new HashMap<>();
        if (!(cursor == null || cursor.isClosed())) {
            // Rewinds to before the first row, since swapCursor leaves the cursor at its last row.
            cursor.moveToPosition(-1);
        }
        while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
            checkInterrupted();

            try {
                String str;
                if (this.multiSelect) {
                    str = cursor.getString(cursor.getColumnIndex("_data"));
                } else {
                    str = cursor.getString(cursor.getColumnIndex("_data"));
                }
                // Rows with a null path or a file no longer on disk are skipped. For example,
                // /sdcard/Movies/a.mp4 contributes /sdcard/Movies.
                if (str != null && new File(str).exists()) {
                    try {
                        str = str.substring(0, str.lastIndexOf('/'));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The map acts as a set, so each folder appears once however many videos it
                    // holds.
                    if (!folderSet.containsKey(str)) {
                        folderSet.put(str, true);
                    }
                }
            } catch (Exception e2) {
                // rows that cannot be read are skipped
            }
        }
        ArrayList<String> folderList = new ArrayList<>(folderSet.keySet());
        // Exchange sort with O(n²) comparisons and an interruption check at each one. For example,
        // /b/Apple ends up before /a/Zoo because apple sorts before zoo.
        for (int j = 0; j < folderList.size(); j++) {
            try {
                for (int k = j + 1; k < folderList.size(); k++) {
                    checkInterrupted();
                    if (getFileName(folderList.get(j)).compareTo(getFileName(folderList.get(k))) > 0) {
                        String temp = folderList.get(j);
                        folderList.set(j, folderList.get(k));
                        folderList.set(k, temp);
                    }
                }
            } catch (InterruptedException e) {
                // Rethrown ahead of the general catch below, which would otherwise swallow it
                // because InterruptedException is also an Exception.
                throw e;
            } catch (Exception e22) {
                // Any other failure only ends the inner pass for this j.
                e22.printStackTrace();
            }
        }
        folderSet.clear();
        // paths is swapped only after sorting finishes, on the main thread that binds it.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                paths.clear();
                paths.addAll(folderList);
            }
        });
        // Posted after the paths update on the same handler, so the refresh runs once paths holds
        // the new list.
        notifyDataChanged();
        // The loader closes the cursor it scanned; an interrupted scan leaves earlier and does not
        // close it.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Lower-cases the path, drops one trailing slash and returns the last segment, so
     * /sdcard/DCIM/Camera/ gives camera. An empty path fails the slash check, is logged, and
     * yields an empty string.
     */
    public final String getFileName(Object path) {
        String str = ((String) path).toLowerCase();
        try {
            if (str.charAt(str.length() - 1) == '/') {
                str = str.substring(0, str.lastIndexOf('/'));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str.substring(str.lastIndexOf('/') + 1, str.length());
    }

    /**
     * Lets any thread, including the loader, schedule notifyDataSetChanged and hideLoading on
     * mainHandler's thread.
     */
    public final void notifyDataChanged() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FileSelectorAdapter.this.notifyDataSetChanged();
                if (FileSelectorAdapter.this.listener != null) {
                    ((PickerCallbacks) FileSelectorAdapter.this.listener).hideLoading();
                }
            }
        });
    }
}
