/*
 * Shows one folder's converted output files as a three-column grid, loaded from MediaStore through
 * a loader keyed by the fragment id. onCreateView reads the folder and id arguments and builds the
 * adapter; onActivityCreated sets the sort and starts the loader. onLoadFinished gives the cursor
 * to both the fragment and the adapter, which then share its position. Selection starts with a
 * long press, continues through taps while the action mode exists, and ends with that mode.
 * Deletion asks for confirmation, removes files and rows, then restarts the loader to refresh the
 * grid.
 */
package app.output.list;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compress.ui.GridSpacingDecoration;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.outputScreen.VideoPlayActivity;

public class OutputListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public View rootView;
    public RecyclerView recyclerView;
    public OutputAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Also the loader id in the activity's LoaderManager, so each instance in one activity needs a
     * distinct value to keep its own loader.
     */
    public int fragmentId;
    /**
     * Matched as a substring of _data for included files, and as the prefix of the excluded .cache
     * entries.
     */
    public String folderName;
    /**
     * Placed directly after folderName in the match pattern; onCreateLoader turns single quotes in
     * it into the one-character wildcard.
     */
    public String fileNameFilter = "";


    public String sortColumn, sortOrder;
    public OutputSelectionCallbacks callbacks;
    /**
     * Updated only when a load returns rows, so after an empty load it still refers to the earlier
     * result.
     */
    public Cursor cursor;
    /**
     * When this is non-null, a row tap toggles selection instead of playing.
     */
    public ActionMode actionMode;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Drops the selection and closes any open action mode, so no mode outlives the list it acts
     * on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.clearSelection();
        }
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // OutputSelectionCallbacks.
        callbacks = (OutputSelectionCallbacks) context;
    }


    /**
     * Implemented by the host activity. The action mode reports share and delete requests with the
     * adapter's selection set, and reports when the selection ends.
     */
    public interface OutputSelectionCallbacks {
        void onSelectionCleared();

        void onShareRequest(SparseBooleanArray checkedItems);

        void onDeleteRequest(SparseBooleanArray checkedItems);
    }


    public void deleteSelectedFiles(SparseBooleanArray checkedItems) {
        // Positions refer to the current cursor, which is not requeried until the loop ends, so
        // each key still names its original row.
        for (int i = checkedItems.size() - 1; i >= 0; i--) {
            if (checkedItems.valueAt(i)) {
                int position = checkedItems.keyAt(i);
                cursor.moveToPosition(position);
                adapter.deleteFile(getContext(), getCurrentUri(cursor));
            }


        }
        // Restarting the loader requeries MediaStore, so the grid loses the deleted rows.
        getActivity().getLoaderManager().restartLoader(fragmentId, null, this);
        Toast.makeText(getActivity(), checkedItems.size() + " " + getActivity().getResources().getString(R.string.deleted_files_msg), Toast.LENGTH_SHORT).show();
        // Finishing the mode clears the adapter selection through onDestroyActionMode; this runs
        // only after the loop and the toast have read the set.
        if (actionMode !=null)
        actionMode.finish();
    }



    /**
     * Flips one position: an absent key becomes true and a present one is removed, so the set
     * never holds false. The first selected row opens the action mode and removing the last one
     * finishes it. While the mode exists, its title shows the count; two checked rows, for
     * example, give "2 " followed by the selection label.
     */
    public void toggleSelection(int position) {
        boolean state = !adapter.checkedItems.get(position);
        if (state)
            adapter.checkedItems.put(position, state);
        else
            adapter.checkedItems.delete(position);
        adapter.notifyDataSetChanged(); // important for ui update
        boolean hasCheckedItem = adapter.getSelectedCount() > 0;
        Log.d("TEST", "onListItemSelect: " + (actionMode == null) + "has ci: " + hasCheckedItem);
        if (hasCheckedItem && actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new OutputActionModeCallback(getActivity(), callbacks, adapter));
        } else if (!hasCheckedItem) {
            if (actionMode != null)
                actionMode.finish();
        }
        if (actionMode != null) {
            actionMode.setTitle(adapter.getSelectedCount() + " " + getActivity().getResources().getString(R.string.output_file_selection_count));
        }
    }

    /**
     * Positions the shared cursor first, because the path is read from whichever row the cursor is
     * on. It then opens VideoPlayActivity with that path under the "video_path" extra.
     */
    public void playVideo(int selectedPosition) {
        cursor.moveToPosition(selectedPosition);
        Uri contentUri = getCurrentUri(cursor);

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        Intent intent1 = new Intent(getActivity(), VideoPlayActivity.class);
        intent1.putExtra("video_path", getPathFromUri(contentUri));

        startActivity(intent1);

    }


    /**
     * Reads the DATA column of the cursor's current row; the Uri argument does not affect the
     * result. Callers must position the cursor beforehand, and the result is null without a
     * cursor.
     */
    private String getPathFromUri(Uri currentVideoUri) {
        return cursor != null ? cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)) : null;
    }

    /**
     * Builds the external Files content URI from the current row's _ID, so id 42 appends /42 to
     * that URI. With a null cursor, it returns null. getColumnIndexOrThrow throws if the row has
     * no SIZE column.
     */
    private Uri getCurrentUri(Cursor cursor) {
        Uri contentUri = null;
        if (cursor != null) {
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            contentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION));
            int mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
        }

        return contentUri;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_output_list, container, false);
        recyclerView = rootView.findViewById(R.id.folder_list_recycler_view1);
        progressBar = rootView.findViewById(R.id.loading_indicator);
        progressBar.setVisibility(View.VISIBLE);

        // Arguments carrying FOLDER_NAME and FRAGMENT_ID must be set before the view is built;
        // without arguments this call throws.
        folderName = getArguments().getString("FOLDER_NAME");
        fragmentId = getArguments().getInt("FRAGMENT_ID");
        LinearLayout bannerLinearLayout = rootView.findViewById(R.id.banner_container_outputlist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpacingDecoration(10));
        adapter = new OutputAdapter(getContext(), fragmentId, new OutputItemDeleteListener(this));
        recyclerView.setAdapter(adapter);

        // Long presses on rows are caught here to toggle selection; plain taps go to each row's
        // own click listener set in the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new OutputItemTapListener(this)));


        return rootView;
    }

    /**
     * Shows a yes/no dialog, and only Yes runs deleteSelectedFiles with the given set before
     * dismissing. Nothing is shown when the fragment has no activity.
     */
    public void confirmDelete(SparseBooleanArray checkedItems) {
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.delete_dailog);
            Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
            Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
            TextView textView = dialog.findViewById(R.id.tvDisplay);
            textView.setText(R.string.dlt_creation_msg);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteSelectedFiles(checkedItems);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sort must be set before initLoader, because onCreateLoader builds the ORDER BY
        // clause from these two fields. initLoader reuses an existing loader with this id instead
        // of creating a new one.
        sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
        sortOrder = getResources().getString(R.string.action_dsc);
        getActivity().getLoaderManager().initLoader(fragmentId, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_indicator).setVisibility(View.VISIBLE);

        // A quote becomes the LIKE wildcard for one character, so "it's" turns into "it_s" and
        // matches any character in that spot.
        fileNameFilter = fileNameFilter.replace('\'', '_');
        // files inside the folder matching the filter, excluding its .cache entries
        String selection = "_data like ? and _data not like ?";
        // With folder "/out/" and filter "clip", for example, this matches "%/out/clip%" and
        // excludes "/out/.cache%".
        String[] selectionArgs = {"%" + folderName + fileNameFilter + "%", folderName + ".cache%"};

        // A null projection returns every column, which OutputFileInfo and getCurrentUri then read
        // by name.
        return new CursorLoader(getContext(), MediaStore.Files.getContentUri("external"),
                null, selection, selectionArgs,
                sortColumn + " " + sortOrder);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Zero rows shows the empty view and hides the grid, leaving the fragment and adapter
        // cursors unchanged.
        if (cursor == null || !(cursor.getCount() != 0)) {
            recyclerView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            OutputListFragment.this.cursor = cursor;
            adapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Without a cursor, getItemCount returns zero, so the grid empties.
        adapter.cursor = null;
        adapter.notifyDataSetChanged();
    }
}
