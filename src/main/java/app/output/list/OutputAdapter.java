/*
 * Binds rows of a MediaStore cursor into grid items for the output file list and holds which rows
 * are selected. The fragment supplies the cursor through swapCursor. Each bind moves that cursor
 * to the row position, builds a file info from it, and fills in the name, duration, date,
 * thumbnail and selection look. Selection lives in checkedItems, keyed by adapter position; the
 * fragment toggles it and the action mode reads it. Row clicks and popup actions reach back to the
 * fragment through the OutputItemDeleteListener the adapter was built with.
 */
package app.output.list;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.video.converter.compressor.model.OutputFileInfo;
import app.video.compressor.core.screens.util.FilePathResolver;
import app.video.converter.compressor.screens.compress.PopupMenuListener;

import com.squareup.picasso.Picasso;
import com.talvador.videoconverter.videocompressor.R;

import java.io.File;

public class OutputAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Overwritten on every bind, so it describes only the last row bound, not a row the user
     * picked.
     */
    public OutputFileInfo currentFile;

    /**
     * Shared with the fragment, which repositions it too, so any code reading a column must move
     * to its row first.
     */
    public Cursor cursor;
    public OutputAdapterListener listener;

    /**
     * Keys are adapter positions. toggleSelection stores only true or removes the key, so size()
     * equals the number of selected rows.
     */
    public SparseBooleanArray checkedItems = new SparseBooleanArray();


    public interface OutputAdapterListener {

    }


    public OutputAdapter(Context context, int deleteType, OutputAdapterListener listener) {
        this.context = context;
        this.listener = listener;

    }

    /**
     * Replaces the data wholesale, so every visible row is rebound against the new cursor.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OutputViewHolder outputViewHolder = (OutputViewHolder) holder;
        // Binding is skipped when there is no open cursor; getItemCount decides separately whether
        // any rows exist.
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(position);
            currentFile = new OutputFileInfo(cursor);
            try {
                // Shows only the last path segment: for example, /storage/out/clip.mp4 shows
                // clip.mp4, and a path without '/' shows whole, since -1 + 1 is 0. If the resolver
                // throws or returns null, the substring call fails and the catch falls back to the
                // MediaStore title.
                String path = FilePathResolver.getPath(context, currentFile.uri);
                outputViewHolder.nameView.setText(path.substring(path.lastIndexOf('/') + 1, path.length()));

            } catch (Exception e) {
                outputViewHolder.nameView.setText(currentFile.title);
            }
            outputViewHolder.durationView.setText(("" + currentFile.getDuration()));
            // A literal "<unknown>" date, compared case-insensitively, is shown as the localized
            // unknown text.
            if (currentFile.getCreatedAt().equalsIgnoreCase("<unknown>"))
                outputViewHolder.createdAtView.setText(context.getResources().getString(R.string.unknown));
            else
                outputViewHolder.createdAtView.setText(currentFile.getCreatedAt());

            // Only video rows load a thumbnail. Other types show the placeholder, not the image the
            // recycled view held.
            if (currentFile.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                Picasso.get().load(currentFile.uri).noFade().fit().placeholder(R.drawable.placeholder_video).into(((OutputViewHolder) holder).thumbnailView);
            } else {
                Picasso.get().load(R.drawable.placeholder_video).into(((OutputViewHolder) holder).thumbnailView);
            }
            // Checkboxes appear on every row as soon as any one row is selected, which is why a
            // toggle rebinds the whole list.
            if (getSelectedCount() > 0)
                outputViewHolder.checkBox.setVisibility(View.VISIBLE);
            else
                outputViewHolder.checkBox.setVisibility(View.GONE);
            // Each branch sets all three selection views, because a recycled holder may still
            // carry the other state.
            if (checkedItems.get(position)) {
                outputViewHolder.checkBox.setChecked(true);
                outputViewHolder.selectBackground.setBackground(context.getResources().getDrawable(R.drawable.checked_drawable));
                outputViewHolder.checkedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_double_tick_indicator));
            } else {
                outputViewHolder.checkBox.setChecked(false);
                outputViewHolder.selectBackground.setBackground(context.getResources().getDrawable(R.drawable.unchecked_drawable));
                outputViewHolder.checkedIcon.setImageDrawable(null);
            }

            // Click handlers are attached only when a listener exists. Each one holds the position
            // of this bind, and notifyDataSetChanged replaces them with fresh ones.
            if (listener != null) {
                outputViewHolder.moreButton.setVisibility (View.GONE);
                outputViewHolder.moreButton.setOnClickListener(new MenuClickListener(this, position));
                outputViewHolder.rootView.setOnClickListener(new SelectClickListener(this, position));


            } else {
                outputViewHolder.moreButton.setVisibility(View.GONE);
            }


        }
    }
    public int getSelectedCount() {
        return checkedItems.size();
    }
    /**
     * Assigns a new set instead of clearing the old one, so a set already handed to a callback or
     * dialog keeps its keys.
     */
    public void clearSelection() {
        checkedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Delete wraps the single position in a selection set and goes through the fragment's
     * confirmation dialog. Info repositions the fragment's cursor and shows that row's file info
     * text in a dialog. Play hands the position to the fragment. Each branch casts the listener to
     * OutputItemDeleteListener, so any other listener type throws here.
     */
    public void showPopupMenu(View view, final int position) {
        PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                Log.d("OUTPUTS_LIST", "onMenuItemClick: " + item.getTitle());
                if (item.getItemId() == R.id.action_delete)
                    ((OutputItemDeleteListener) listener).deleteItem(position);
                else if (item.getItemId() == R.id.action_info) {
                    OutputListFragment fragment = ((OutputItemDeleteListener) listener).fragment;
                    fragment.cursor.moveToPosition(position);
                    OutputFileInfo fileInfo = new OutputFileInfo(fragment.cursor);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.MyDialogTheme);
                    builder.setCancelable(true);
                    builder.setTitle(fragment.getString(R.string.info));
                    builder.setMessage(fileInfo.toString());
                    builder.setPositiveButton(R.string.ok, new InfoDialogOkListener(fragment));
                    builder.create().show();
                }
                else if (item.getItemId() == R.id.action_play) {
                    ((OutputItemDeleteListener) listener).fragment.playVideo(position);
                }
                return false;
            }
        };

        // The themed wrapper styles the popup without changing the row view's own context.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(view.getContext(), R.style.fileSelectorPopupMenuStyle), view);
        popupMenu.getMenuInflater().inflate(R.menu.output_item_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenuListener(onMenuItemClickListener));

        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        // Returns zero without a cursor. If getCount throws, the stack trace is printed and zero
        // is returned as well.
        try {
            return cursor != null ? cursor.getCount() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes the file on disk if its resolved path exists, then deletes the MediaStore row by
     * content URI. The path is resolved from the URI before the row goes. A null path makes new
     * File throw, so in that case the row is left in place.
     */
    public void deleteFile(Context context, Uri contentUri) {
        File file = new File(FilePathResolver.getPath(context, contentUri));
        if (file.exists()) {
            file.delete();
        }
        context.getContentResolver().delete(contentUri, null, null);
        // This only redraws from the current cursor; the fragment restarts its loader afterwards
        // to drop deleted rows.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new OutputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.output_file_single_item, parent, false));
    }

    /**
     * Looks up a row's views once per holder, so each bind only sets values on them.
     */
    public static class OutputViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView thumbnailView;
        public TextView durationView;
        public View rootView;
        public TextView createdAtView;
        public CheckBox checkBox;
        public ImageButton moreButton;
        public ImageView selectBackground, checkedIcon;

        public OutputViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            thumbnailView = (ImageView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.audioNameTextView);
            durationView = (TextView) itemView.findViewById(R.id.audioDuration);
            createdAtView = (TextView) itemView.findViewById(R.id.createdAt);
            checkBox = itemView.findViewById(R.id.selector_checkbox);
            selectBackground = itemView.findViewById(R.id.select_iv);
            checkedIcon = itemView.findViewById(R.id.iv_checked);
            moreButton = itemView.findViewById(R.id.more_btn);
            // The checkbox only mirrors selection state; taps are meant for the row itself.
            checkBox.setClickable(false);


        }

    }


}
