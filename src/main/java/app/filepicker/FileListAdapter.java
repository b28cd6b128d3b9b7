/*
 * Feeds a RecyclerView either folder paths or video rows built from a media cursor. loadCursor
 * turns every cursor row into a VideoFile. In folder mode it then starts a thread running
 * collectFolders, which gathers the distinct parent directories of files that exist, sorts them
 * and posts them to the handler. postUpdate refreshes the list and hides the loading view through
 * PickerCallbacks. Each FileViewHolder routes its clicks to selection toggling, a popup menu or
 * the fragment's listener, and the two threads share folders, files and the cursor.
 */
package app.filepicker;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.customview.ScrollingTextView;

import app.model.FolderItem;
import app.model.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * In folder mode rows are the folders that collectFolders publishes; otherwise row data comes from
 * files, which loadCursor fills from the cursor, and getItemCount counts cursor rows.
 */
public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Set by loadCursor. In file mode getItemCount counts its rows. In folder mode the scan thread
     * closes it once the folders are collected.
     */
    public Cursor cursor;
    public Activity activity;
    public PickerListener listener;
    public boolean folderMode, selectMode;
    /**
     * Folder path strings, typed as Object. The list is replaced only inside a runnable posted to
     * the handler, and onBindViewHolder casts each entry back to String.
     */
    public ArrayList<Object> folders = new ArrayList();
    /**
     * Handed to every view holder as its isFolderRow flag, which makes clicks, menu play and
     * selection updates use folderItem instead of fileItem.
     */
    public boolean dataColumnFlag = false;
    /**
     * Replaced wholesale by loadCursor. In file mode position i holds cursor row i.
     */
    public ArrayList<VideoFile> files = new ArrayList<>();
    /**
     * The most recent folder scan. loadCursor interrupts it while it is alive, so an older scan
     * that reaches checkInterrupted exits without publishing its list.
     */
    public Thread folderThread;

    public Handler handler;

    /**
     * The no-argument Handler binds to the calling thread's Looper. The adapter therefore has to
     * be built on a thread that has one, and everything posted later runs on that thread.
     */
    public FileListAdapter(Activity activity, PickerListener listener, boolean folderMode
            , boolean selectMode) {
        this.activity = activity;
        this.listener = listener;
        this.folderMode = folderMode;
        this.selectMode = selectMode;
        Environment.getExternalStorageDirectory().getPath();
        handler = new Handler();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        super.onViewRecycled(viewHolder);
        ImageView imgView = viewHolder.thumbnail;
        if (imgView != null && !activity.isFinishing()) {
            Glide.with(activity.getApplicationContext()).clear(imgView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        Activity activity = this.activity;
        // A folder row shows the folder's name, and its path is what a tap opens.
        if (folderMode) {
            viewHolder.folderPath = (String) folders.get(position);
            viewHolder.nameText.setText(viewHolder.folderPath.substring(viewHolder.folderPath.lastIndexOf('/') + 1));
            return;
        }
        // Reads files by position while getItemCount counts cursor rows. Binding therefore relies
        // on loadCursor having copied every row into files first.
        viewHolder.fileItem = files.get(position);
        // Selection is re-read from the callbacks on every bind because holders are reused, so a
        // stale checked flag from another file would otherwise carry over.
        if (viewHolder.selectMode) {
            viewHolder.checked = ((PickerCallbacks) viewHolder.listener).isPathSelected(viewHolder.fileItem.path);
            viewHolder.checkBox.setChecked(viewHolder.checked);
            if (viewHolder.checked) {
                // Both the checked and unchecked looks are posted, because a recycled holder may
                // show the opposite state from its last row.
                activity.runOnUiThread(new CheckedRunnable(viewHolder, activity));
            } else {
                activity.runOnUiThread(new UncheckedRunnable(viewHolder, activity));
            }
        }
        ImageView imgView = viewHolder.thumbnail;
        try {
            // The signature is the uri path, so each file gets its own cache entry. DATA caches
            // the source data on disk, and LOW priority lets other requests go first.
            RequestOptions requestOptions = new RequestOptions()
                    .signature(new ObjectKey(viewHolder.fileItem.uri.getPath()))
                    .skipMemoryCache(false)
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);


            RequestBuilder<Drawable> builder = Glide
                    .with(activity.getApplicationContext())
                    .load(viewHolder.fileItem.uri);
            // The request is center-cropped and shows the video placeholder until the frame loads.
            requestOptions.centerCrop();
            RequestBuilder<Drawable> thumbnailBuilder = builder.apply(requestOptions)
                    .placeholder(R.drawable.placeholder_video);
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            // A 300 ms fade-in. Turning cross-fade off keeps the placeholder from being faded out
            // underneath.
            DrawableCrossFadeFactory transitionFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
            transitionOptions.crossFade(transitionFactory);
            thumbnailBuilder.transition(transitionOptions);
            thumbnailBuilder.into(imgView);

        } catch (Exception ex) {
            imgView.setImageResource(R.drawable.placeholder_video);
        }

        String str;
        // The title goes into the durationText view. The literal "<unknown>", compared without
        // regard to case, is swapped for the localized unknown string.
        str = viewHolder.fileItem.getTitle();
        try {
            if (str.equalsIgnoreCase("<unknown>")) {
                viewHolder.durationText.setText(this.activity.getResources().getString(R.string.unknown));
            } else {
                viewHolder.durationText.setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String str2;
        str2 = viewHolder.fileItem.name;
        try {
            viewHolder.nameText.setText(str2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the interrupt flag into an exception without clearing it, so the loops in
     * collectFolders stop at the next row or comparison once loadCursor interrupts the thread.
     */
    public final void checkInterrupted() throws InterruptedException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException("Interrupeted");
        }
    }

    @Override
    public int getItemCount() {
        int i = 0;
        try {
            if (this.folderMode) {
                if (this.folders != null) {
                    i = this.folders.size();
                }
                return i;
            }
            if (this.cursor != null) {
                i = this.cursor.getCount();
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Returns true exactly when a listener is set. If the listener is some other PickerListener,
     * the cast throws ClassCastException before that.
     */
    public boolean hasListener() {
        if (listener != null) {
            // the listener is always expected to be a PickerCallbacks
            PickerCallbacks callbacks = (PickerCallbacks) listener;
            return true;
        }
        return false;
    }

    /**
     * Both steps go through the handler, so they run on its thread even when called from the scan
     * thread. Because the queue is FIFO, the refresh posted after the folder swap sees the new
     * list.
     */
    public final void postUpdate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileListAdapter.this.notifyDataSetChanged();
                if (FileListAdapter.this.listener != null) {
                    ((PickerCallbacks) FileListAdapter.this.listener).hideLoading();
                }
            }
        });
    }

    /**
     * The cursor must be non-null, since getCount is called on it directly. Steps: interrupt an
     * old scan, copy the rows into files, post a refresh, then either start a new scan or notify
     * at once.
     */
    public void loadCursor(final Cursor cursor) {

        if (folderMode && folderThread != null) {
            if (folderThread != null) {
                if (folderThread.isAlive()) {
                    folderThread.interrupt();
                }
            }
        }

        this.cursor = cursor;

        ArrayList<VideoFile> newFiles = new ArrayList<>();
        // Rows are read in cursor order, so files.get(i) matches cursor position i. Rows are
        // skipped if the stored cursor becomes null or closed.
        for (int position = 0; position < cursor.getCount(); position++) {
            if (this.cursor != null && !this.cursor.isClosed()) {
                this.cursor.moveToPosition(position);
                try {
                    checkInterrupted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                newFiles.add(new VideoFile(cursor));
            }
        }
        // The list is swapped only after every row is read, so files never holds a mix of old and
        // new rows.
        files.clear();
        files.addAll(newFiles);
        Log.e("MRListAdapter", "CalculateSize: totalfile size++" + files.size());
        // In folder mode this refresh runs before the scan finishes, so the list keeps showing the
        // current folders until collectFolders posts the new ones.
        postUpdate();
        if (cursor.isClosed()) {
        }
        Log.e("MRListAdapter", "setFiles: isFolderList++" + folderMode);
        if (folderMode) {
            // The scan runs on its own thread because it checks every file on disk. An
            // InterruptedException ends the thread quietly without publishing.
            folderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        collectFolders(cursor);
                    } catch (InterruptedException e) {
                    }
                }
            });
            folderThread.start();
            return;

        } else {
            // In file mode the refresh and hideLoading run directly on the calling thread, which
            // for a RecyclerView has to be the UI thread.
            FileListAdapter.this.notifyDataSetChanged();
            if (listener != null) {
                ((PickerCallbacks) listener).hideLoading();
                return;
            }
            return;
        }
    }

    /**
     * Example: rows /s/Movies/a.mp4, /s/Movies/b.mp4 and /s/DCIM/c.mp4 give the keys /s/Movies and
     * /s/DCIM. Sorting by lowercased last segment, where "dcim" comes before "movies", yields
     * [/s/DCIM, /s/Movies].
     */
    public void collectFolders(Cursor cursor) throws InterruptedException {

        // With a cursor that is already closed, only a refresh is posted, so the current folders
        // stay as they are.
        if (cursor != null && cursor.isClosed()) {
            postUpdate();
            return;
        } else {
            HashMap<String, Boolean> folderMap = new HashMap<>();

            if (!(cursor == null || cursor.isClosed())) {
                // Rewinds to before the first row, because loadCursor left the cursor on its last
                // row.
                cursor.moveToPosition(-1);
            }
            if (cursor != null && !cursor.isClosed()) {
                while (cursor.moveToNext()) {
                    String path = null;
                    checkInterrupted();
                    // A failure while reading a row is swallowed, so that row adds no folder and
                    // the scan moves on.
                    try {
                        if (dataColumnFlag) {
                            path = cursor.getString(cursor.getColumnIndex("_data"));
                        } else {
                            path = cursor.getString(cursor.getColumnIndex("_data"));
                        }
                        // Only files that exist on disk count, so a stale media entry adds no
                        // folder.
                        if (path != null && new File(path).exists()) {
                            try {
                                // Cuts off the file name, turning /s/Movies/a.mp4 into /s/Movies.
                                // A path with no '/' makes substring(0, -1) throw; the exception
                                // is caught and the whole path is kept.
                                path = path.substring(0, path.lastIndexOf('/')); // folder name
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The map acts as a set, so each folder is kept once no matter how
                            // many files it holds.
                            if (!folderMap.containsKey(path)) {
                                folderMap.put(path, true);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                new ArrayList<>(folderMap.keySet());
            }

            // sort by folder name
            ArrayList<String> list = new ArrayList<>(folderMap.keySet());

            // The exchange sort is O(n²). It checks for interrupts inside the inner loop and
            // rethrows them, so an aborted scan never posts a partly sorted list.
            for (int i = 0; i < list.size(); i++) {
                try {
                    for (int j = i + 1; j < list.size(); j++) {
                        checkInterrupted();
                        String str1 = list.get(i);
                        String str2 = list.get(j);
                        if (lastPathSegment(str1).compareTo(lastPathSegment(str2)) > 0) {
                            String temp = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, temp);
                        }
                    }
                } catch (InterruptedException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The posted runnable uses the separate list copy, so clearing the map does not empty
            // what gets published.
            folderMap.clear();

            // Published on the handler's thread, where the list is counted and bound.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    folders.clear();
                    folders.addAll(list);
                }
            });
            // Queued after the folder swap, so the refresh counts and binds the new list.
            postUpdate();

            // The scan owns the cursor from here on and closes it, so its rows can no longer be
            // read afterwards.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                return;
            }
            return;
        }
    }

    /**
     * Lowercases the path, drops one trailing slash and returns the text after the last '/'. For
     * example, "/s/Movies/" gives "movies" and "Movies" gives "movies". An empty string hits the
     * caught charAt(-1) error and returns "". An argument that is not a String throws
     * ClassCastException.
     */
    public final String lastPathSegment(Object path) {
        String string = ((String) path).toLowerCase();
        try {
            if (string.charAt(string.length() - 1) == '/') {
                string = string.substring(0, string.lastIndexOf('/'));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string.substring(string.lastIndexOf('/') + 1, string.length());
    }

    /**
     * Unchecks the box if there is one. The listener's finishSelection is called only when the
     * listener is a PickerCallbacks whose fragment has a listener.
     */
    public void resetSelection(CheckBox checkBox) {
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
        // Resetting selection state, reached only without a listener to tell
        PickerCallbacks callbacks = (PickerCallbacks) listener;
        if (callbacks != null && callbacks.fragment.listener != null) {
            callbacks.fragment.listener.finishSelection();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_file_selector_single_item, parent, false);
        return new FileViewHolder(itemView, this.listener, this.folderMode, this.dataColumnFlag, this.selectMode);
    }

    /**
     * An inner class, so it uses the adapter's activity, hasListener and resetSelection directly.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PickerListener listener;
        public ImageButton moreButton;
        public ImageView thumbnail;

        public CheckBox checkBox;

        public ImageView selectIv;
        public ImageView checkedIv;
        public TextView durationText;

        public VideoFile fileItem;

        public FolderItem folderItem;

        public String folderPath;

        public ScrollingTextView nameText;
        /**
         * openFolder is the adapter's folderMode and isFolderRow is its dataColumnFlag. checked is
         * this row's local selection mirror.
         */
        public boolean checked, openFolder, isFolderRow, selectMode;


        public FileViewHolder(View itemView, PickerListener listener, boolean openFolder, boolean isFolderRow, boolean selectMode) {
            super(itemView);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.selectCheck);
            this.selectIv = (ImageView) itemView.findViewById(R.id.select_iv);
            this.checkedIv = (ImageView) itemView.findViewById(R.id.iv_checked);
            this.moreButton = (ImageButton) itemView.findViewById(R.id.more_btn);


            this.nameText = (ScrollingTextView) itemView.findViewById(R.id.audioNameTextView);
            this.nameText.setSelected(true);
            this.durationText = (TextView) itemView.findViewById(R.id.audioDuration);
            TextView createdAt = (TextView) itemView.findViewById(R.id.createdAt);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            this.listener = listener;
            this.openFolder = openFolder;
            this.isFolderRow = isFolderRow;
            this.selectMode = selectMode;
            itemView.setOnClickListener(this);
            // The checkbox is shown and the checkbox and menu button are wired only in select
            // mode, and only when the layout has both views. Otherwise the row reacts only to
            // whole-row taps.
            if (selectMode) {
                if (this.checkBox != null && this.moreButton != null) {
                    this.checkBox.setVisibility(View.VISIBLE);
                    this.checkBox.setOnClickListener(this);
                    this.moreButton.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.selectCheck) {
                // An unchecked row with no listener is reset instead of toggled, because there are
                // no callbacks to report the change to.
                if (!checked && !hasListener()) {
                    resetSelection(checkBox);
                    return;
                } else {
                    toggleSelection();
                    return;
                }
            } else if (v.getId() == R.id.more_btn) {
                // The popup uses the picker's menu style, and its item handler gets this holder to
                // find the row's uri.
                final PopupMenu popup = new PopupMenu(new ContextThemeWrapper(activity, R.style.fileSelectorPopupMenuStyle), v);
                popup.inflate(R.menu.file_picker_list_item_menu);
                popup.setOnMenuItemClickListener(new MenuItemClickHandler(this));
                popup.show();
            } else if (this.openFolder) {
                ((PickerCallbacks) this.listener).fragment.listener.selectByName(folderPath);
                return;
            } else if (!checked && !hasListener()) {
                resetSelection(this.checkBox);
                return;
            } else if (this.selectMode) {
                toggleSelection();
                return;
            } else if (isFolderRow) {
                ((PickerCallbacks) this.listener).fragment.listener.addFolder(folderItem);
                return;
            } else {
                ((PickerCallbacks) this.listener).fragment.listener.openVideoCompressor(fileItem);
                return;
            }
        }

        /**
         * Example: tapping an unchecked file row sets checked to true, draws the checkmark, ticks
         * the box and calls updateFileSelection(fileItem, true), which adds one to the fragment's
         * count.
         */
        public final void toggleSelection() {
            this.checked = !this.checked;
            try {
                if (this.checked) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectIv.setBackground(activity.getResources().getDrawable(R.drawable.checked_drawable));
                            checkedIv.setImageDrawable(activity.getResources().getDrawable(2131230932));
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectIv.setBackground(activity.getResources().getDrawable(R.drawable.unchecked_drawable));
                            checkedIv.setImageDrawable(null);
                        }
                    });
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            this.checkBox.setChecked(this.checked);
            // Folder rows report their folderItem and all other rows report their fileItem.
            if (this.isFolderRow) {
                ((PickerCallbacks) this.listener).updateFolderSelection(this.folderItem, this.checked);
            } else {
                ((PickerCallbacks) this.listener).updateFileSelection(this.fileItem, this.checked);
            }
        }
    }
}
