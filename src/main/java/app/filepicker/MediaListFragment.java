/*
 * Shows a grid of the device's video or audio files, found through a MediaStore query, and reports
 * selection state to a host MediaListListener; it also hosts subscription billing and a settings
 * dialog. onCreateView reads the folder, list kind, search term and selection mode from the
 * arguments or from saved state. onResume starts a loader keyed by fragmentId when the list is
 * still empty, and onCreateLoader turns those fields into REGEXP conditions on the file path.
 * onLoadFinished hands the cursor to both adapters and updates the select-all state. A
 * BillingProcessor created in onCreateView answers through the IBillingHandler callbacks, and the
 * subscription checks write the "is_sunscribed" preference through AppUtils.
 */
package app.filepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.simplemobiletools.commons.views.MyRecyclerView;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import app.modules.ModuleAdapter;
import app.model.AppModule;
import app.model.MediaFile;
import app.model.VideoFile;
import app.compress.ui.GridSpacingDecoration;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class MediaListFragment extends Fragment implements LoaderManager.LoaderCallbacks, BillingProcessor.IBillingHandler {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreateView: the same key writes a value in
     * one and reads it back in the other.
     */
    private static final String FOLDER_NAME = "FOLDER_NAME";
    private static final String FRAGMENT_ID = "FRAGMENT_ID";
    private static final String IS_AUDIO_LIST = "IS_AUDIO_LIST";
    private static final String IS_FOLDER = "IS_FOLDER";
    private static final String IS_MULTI_SELECTION = "IS_MULTI_SELECTION";
    private static final String TAG = "MRListFragment";
    /**
     * Used both as the loader id passed to LoaderManager and as the mode switch in onResume and
     * onCreateLoader. Ids 1, 2 and 11 get special handling; any other id takes the default path.
     */
    public int fragmentId;
    /**
     * The main grid. Its visibility decides which adapter isAllSelected and updateSelectionState
     * consult: VISIBLE means folderAdapter, anything else means fileAdapter.
     */
    public MyRecyclerView folderList;
    public FileListAdapter folderAdapter;
    /**
     * Alternative grid shown in place of folderList when the radio group's large option is
     * checked.
     */
    public MyRecyclerView largeFolderList;
    public FileSelectorAdapter fileAdapter;
    public String folderName;
    public ProgressBar loadingIndicator;
    public boolean isAudioList;
    public boolean isFolder;
    public boolean isMultiSelection;
    public String searchTerm;

    /**
     * Assigned in onAttach when useActivityListener is true; some call sites check it for null and
     * some do not.
     */
    public MediaListListener listener;
    public PickerListener observer;

    /**
     * Defaults to true in the constructor, so onAttach casts the host context to MediaListListener
     * unless this is cleared before attachment.
     */
    public boolean useActivityListener;
    /**
     * Together with sortOrder forms the ORDER BY text "column order" passed to the CursorLoader; a
     * null in either makes onCreateLoader fall back to date modified, descending.
     */
    public String sortColumn;
    public String sortOrder;
    public View rootView;
    public RadioGroup filterGroup;
    /**
     * Expected file count for the folder, from listener.getSelectedCountInFolder when
     * multi-selection is on. The select-all logic compares adapter item counts against it, and it
     * stays 0 when it is not fetched.
     */
    public int folderFileCount;

    /**
     * Optional callback for the select-option view; clicks are ignored while it is null.
     */
    public OptionFragment.OnOptionClickListener selectionListener;
    public View selectOptionView;

    public View settingButton;
    public View proButton;
    public BillingProcessor billingProcessor;
    /**
     * Set true by each subscribe button and reset to false in onProductPurchased.
     */
    public boolean purchasePending;
    /**
     * Kept as a field so onProductPurchased can dismiss the open premium dialog once a purchase
     * completes.
     */
    public Dialog premiumDialog;
    public LottieAnimationView animationView;

    /**
     * searchTerm starts as an empty string rather than null, so updateSelectionState's empty-term
     * test passes until a real term is supplied through the arguments.
     */
    public MediaListFragment() {
        this.isAudioList = false;
        this.isFolder = false;
        this.isMultiSelection = false;
        this.searchTerm = "";
        this.useActivityListener = true;
        this.purchasePending = false;
    }

    /**
     * Static entry points used by the click lambdas in onCreateView and in the settings dialog;
     * each simply calls the instance method on the given fragment.
     */
    public static void openSettingsDialog(MediaListFragment fragment) {
        fragment.showSettingsDialog();
    }
    public static void openPremiumDialog(MediaListFragment fragment) {
        fragment.showPremiumDialog();
    }

    @Override
    public void onResume() {
        // Runs the listener preparation before the load check, so the host's selection bar is
        // reset even when no new query starts.
        super.onResume();
        // Each list type (fragment IDs 1, 2 and 11) prepares the selection bar differently
        if (listener != null) {
            // Id 1 clears the selection and sets mode 1, id 2 only resets it, and id 11 resets it
            // and sets mode 0. Other ids skip straight to refreshList.
            if (fragmentId == 1) {
                listener.clearSelection();
                listener.setFragmentMode(1);
            } else if (fragmentId == 2) {
                listener.resetSelection();
            } else if (fragmentId == 11) {
                listener.resetSelection();
                listener.setFragmentMode(0);
            }
            // Called on every resume with a listener, whatever the fragment id.
            listener.refreshList();
        }
        try {
            // Only an empty adapter triggers a load, so coming back to a populated list keeps the
            // current rows. If folderList or its adapter is null, the outer catch swallows the
            // exception and the load is skipped.
            if (folderList.getAdapter().getItemCount() == 0 && MRFilePickerActivity.isReady) {
                try {
                    // Forces date-modified descending sorting before each fresh load, which
                    // overrides any earlier sortColumn or sortOrder.
                    setSortByDate();
                    sortOrder = getResources().getString(R.string.action_dsc);
                    // initLoader reuses an existing loader with the same id and redelivers its
                    // last result instead of building a new query. A new query is made only when
                    // no loader for fragmentId exists yet.
                    getActivity().getLoaderManager().initLoader(fragmentId, null, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!MRFilePickerActivity.isReady) {
                // When the picker activity is not ready, the fragment backs out instead of
                // querying.
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The selection bar is shown for folder lists and hidden for all others; this runs even if
        // the load block above threw.
        if (isFolder) {
            if (listener != null) {
                listener.setSelectionVisible(true);
            }
        }else {
            if (listener != null) {
                listener.setSelectionVisible(false);
            }
        }
    }

    /**
     * searchTerm and folderFileCount are not saved, so after recreation they keep the constructor
     * value "" and 0.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FOLDER_NAME, folderName);
        outState.putInt(FRAGMENT_ID, fragmentId);
        outState.putBoolean(IS_AUDIO_LIST, isAudioList);
        outState.putBoolean(IS_FOLDER, isFolder);
        outState.putBoolean(IS_MULTI_SELECTION, isMultiSelection);
    }

    /**
     * Builds a loader that queries all media files matching the
     * folder name and the search term.
     * @return CursorLoader
     */
    @Override
    public Loader<Cursor> onCreateLoader(int fragID, Bundle bundle) {
        // Hides the empty view and shows the spinner before the query runs; onLoadFinished
        // reverses this.
        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_indicator).setVisibility(View.VISIBLE);
        // Initialize String which will store our query
        String path = "";
        // REGEX for queries, to avoid errors if user input contains
        // certain characters like (, [, *, etc
        String checkForRegex = "'(){}[]*\\^$.|?+";
        // Each regex metacharacter in folderName gets a backslash, and a single quote is doubled
        // so it stays inside the SQL literal. For example, a(b becomes a\(b, and it's becomes
        // it''s.
        String query;

        // Iterate through the provided folder name (query)
        for (int i = 0; i < folderName.length(); i++) {
            // Check if current character of the query is REGEX.
            // If it is a REGEX character, then create a new escaped
            // REGEX String and save it in path
            if (checkForRegex.contains(String.valueOf(folderName.charAt(i)))) {
                // The format string "'%s" applied to a quote yields two quotes; every other listed
                // character gets a leading backslash.
                path += String.format(Locale.US, folderName.charAt(i) != '\'' ? "\\%s" : "'%s", String.valueOf(folderName.charAt(i)));
                // If current character is not REGEX, then directly
                // add the character to path
            } else {
                // Characters outside the list, including the path separator, are copied unchanged.
                path += folderName.charAt(i);
            }
        }

        // The search term matches literally, and its single quotes are escaped so it stays inside
        // the SQL string literal
        String term = searchTerm != null ? Pattern.quote(searchTerm).replace("'", "''") : null;

        // Set the query condition, which is "every file whose name
        // contains the search term"
        query = "_data" + String.format(Locale.US, " REGEXP '(?i)(.*\\/)[^\\/]*(%s|%s)[^\\/]*$' and ", term, term);

        // Fragment ID 2 only matches files below the escaped folder path
        if (fragmentId == 2) {
            // Here the escaped folder path must precede the name, and only non-slash characters
            // may follow it. That limits matches to files directly in that folder, not in its
            // subfolders.
            query = "_data" + String.format(Locale.US, " REGEXP '%s[^\\/]*(?i)(%s|%s)[^\\/]*$' and ", path, term, term);
        }
        // Construct the query
        query += "_data" + String.format(Locale.US, " REGEXP '(?i).+\\.%s'", isAudioList ? joinAlternatives(getResources().getStringArray(R.array.supportedAudios)) : (joinAlternatives(getResources().getStringArray(R.array.supportedVideos))));

        // The final selection is two REGEXP tests joined by and: one on the name part, one on the
        // extension. For fragment 2, folder /x/a.b and term cat, it reads _data REGEXP
        // '/x/a\.b[^\/]*(?i)(\Qcat\E|\Qcat\E)[^\/]*$' and _data REGEXP '(?i).+\.(e1|e2)', where e1
        // and e2 are the supported extensions.
        Log.e(TAG, "onCreateLoader: "+query );
        // Create CursorLoader to perform search
        // If SortColumn and SortOrder are NULL then set both to default values
        if (sortColumn == null || sortOrder == null) {
            // Reached only when a field is still null, because onResume normally sets both just
            // before initLoader.
            sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
            sortOrder = getResources().getString(R.string.action_dsc);
        }
        // Queries the external files collection with a null projection, so every column comes
        // back; the cursor arrives in onLoadFinished.
        return new CursorLoader(getContext(), MediaStore.Files.getContentUri("external"), null, query, null,  sortColumn + " " + sortOrder);
    }


    /**
     * Receive the Cursor from the LoaderManager, which contains all
     * the media results (video or audios depending on isAudioList value)
     * available on device.
     * If there is any error, we could have a null Cursor in this method
     * @param loader Loader<Cursor>
     * @param data Cursor
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The LoaderCallbacks interface is raw here, so the result comes in as Object and is cast
        // back to the Cursor built in onCreateLoader.
        Cursor folderCursor = (Cursor) data;
        // If cursor is null or the retrieved Cursor is empty
        // we will set the empty TextView message and
        // finish this method
        if (folderCursor == null || folderCursor.isClosed() || folderCursor.getCount() == 0) {
            // A null, closed or zero-row cursor is treated the same: spinner hidden, grid made
            // INVISIBLE, empty view shown.
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the grid's space in the layout. Because it is not
            // VISIBLE, later select-all checks look at fileAdapter.
            folderList.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            // On the empty path the host is refreshed and the method returns, so neither adapter
            // receives the cursor.
            if (listener != null) listener.refreshList();
            return;
        } else {
            // Makes the grid VISIBLE before updateSelectionState runs, so that check uses
            // folderAdapter.
            folderList.setVisibility(View.VISIBLE);
        }
        // Swap cursor on the folder adapter
        folderAdapter.loadCursor(folderCursor);
        // Runs after folderAdapter has the new cursor, so the item counts it compares are current.
        updateSelectionState();
        // In multi-selection mode, report everything as selected
        // when the cursor holds as many files as the folder
        if (isMultiSelection) {
            // For example, with folderFileCount 12, a 12-row cursor marks everything selected; 11
            // rows leave the flag as updateSelectionState set it. This branch requires a non-null
            // listener.
            if (folderCursor.getCount() == folderFileCount) {
                // Repeats the setAllSelected call updateSelectionState may already have made, this
                // time based on the raw cursor count.
                listener.setAllSelected(true);
            }
        }

        // Update the file adapter too, if present
        if (fileAdapter != null) {
            // fileAdapter gets the same cursor instance as folderAdapter, so both lists show the
            // same rows.
            fileAdapter.swapCursor(folderCursor);
        }

    }

    /**
     * Update the state of the selection section
     */
    public void updateSelectionState() {
        // Without a listener nothing happens at all.
        if(listener != null){
            // Selection mode is offered only while no search is active. A non-empty or null term
            // falls through to refreshList.
            if(searchTerm != null && searchTerm.length() == 0 ){
                // Picks the adapter that matches the grid the user sees, the same rule
                // isAllSelected uses.
                if(folderList.getVisibility() == View.VISIBLE){
                    // All three conditions must hold. An empty adapter, or a folderFileCount of 0
                    // when multi-selection never fetched one, falls through to refreshList.
                    if(folderAdapter != null  && folderAdapter.getItemCount() > 0 && folderFileCount > 0){
                        // beginSelection runs before setAllSelected, and the early return skips
                        // the refreshList below.
                        listener.beginSelection();
                        listener.setAllSelected(isAllSelected());
                        return;
                    }
                }else if(fileAdapter != null && fileAdapter.getItemCount() > 0  && folderFileCount > 0){
                    listener.beginSelection();
                    listener.setAllSelected(isAllSelected());
                    return;
                }
            }
            // The fallback for every case that does not enter selection mode.
            listener.refreshList();
        }
    }

    /**
     * Check either all items are selected or not to decide and show selectall or select none
     */
    public final boolean isAllSelected() {
        // Returns true only on exact equality. With 12 expected files, 12 adapter items give true,
        // while 11 or 13 give false.
        if(folderList.getVisibility() == View.VISIBLE){
            // A null adapter counts as not all selected.
            return folderAdapter != null  && folderAdapter.getItemCount() == folderFileCount;
        }else{
            // Used whenever folderList is GONE or INVISIBLE, including after the large filter is
            // checked.
            return fileAdapter != null  && fileAdapter.getItemCount() == folderFileCount;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Passing null lets both adapters drop their reference to the loader's cursor when the
        // loader is reset.
        if (folderAdapter != null) {
            folderAdapter.loadCursor((Cursor) null);
        }
        if (fileAdapter != null) {
            fileAdapter.swapCursor((Cursor) null);
        }
    }

    @Override
    public void onDestroy() {
        // Release the billing service connection
        if (billingProcessor != null && billingProcessor.isInitialized()) {
            // Released only when initialization finished; a processor that never initialized is
            // left untouched.
            billingProcessor.release();
        }
        // The loader is destroyed after super.onDestroy, inside a try, so a detached activity
        // cannot stop the teardown.
        super.onDestroy();
        try {
            // Uses the same fragmentId as initLoader, so only this fragment's loader is removed.
            getActivity().getLoaderManager().destroyLoader(fragmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Billing callback: billing is initialized
    @Override
    public void onBillingInitialized() {
        Log.e("MRListFragment", "onBillingInitialized: initialized+++");
    }

    // Billing callback: a product was purchased
    @Override
    public void onProductPurchased(final String productId, final TransactionDetails details) {
        Log.e("MRListFragment", "onProductPurchased: +++"+productId);
        // Cleared before any checks, so a purchase that fails both checks still resets the flag.
        purchasePending = false;
        // The try guards only the log line, so a null details object is not fatal.
        try {
            Log.e("MRListFragment", "onProductPurchased: details+++"+details.purchaseInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The isPurchased and isSubscribed checks run independently. A product passing only
        // isPurchased shows the success toast here and then the failure toast from the else below.
        if(billingProcessor.isPurchased(productId)){
            Log.e("MRListFragment", "onProductPurchased: isPurchased+++"+productId );
            Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_LONG).show();
            // Writes the preference key as spelled here; the onCreateView and restore checks write
            // the same key.
            AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
            ((MRFilePickerActivity) getActivity()).clearBannerAds();
        }else{
            Log.e("MRListFragment", "onProductPurchased:  not isPurchased+++" );
        }

        // Only the subscription path sends the analytics event and can show the failure toast.
        if(billingProcessor.isSubscribed(productId)){
            Log.e("MRListFragment", "onProductPurchased: isSubscribed+++"+productId );

            AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
            ((MRFilePickerActivity) getActivity()).clearBannerAds();
            Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_LONG).show();

            // The event carries a single string parameter and is logged only when isSubscribed
            // confirms the product.
            Bundle b=new Bundle();
            b.putString("Subscription", "Subscribe");

            // Obtain the FirebaseAnalytics instance.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.logEvent("Subscription",b);
        }else{
            Log.e("MRListFragment", "onProductPurchased: not isSubscribed" );
            Toast.makeText(getActivity(), R.string.subscription_fail, Toast.LENGTH_SHORT).show();
        }

        // Skipping dismiss while the activity is finishing avoids touching a dialog whose window
        // is being torn down.
        if (!getActivity().isFinishing()) {
            if (premiumDialog != null) {
                premiumDialog.dismiss();
            }
        }
    }

    // Billing callback: purchase history restored
    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("MRListFragment", "onPurchaseHistoryRestored: " );
    }

    // Billing callback: billing error
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.e("MRListFragment", "onBillingError: +++"+errorCode );
        // The try guards the call to toString, so a null Throwable still returns normally.
        try {
            Log.e("MRListFragment", "onBillingError: +++"+error.toString() );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The "more apps" rows and the fragment that opens them, for ModuleClickListener.
     */
    public static class ModuleListHolder implements ModuleAdapter.ItemClickListener {
        /**
         * The same list instance the settings dialog gives to ModuleAdapter, so adapter positions
         * line up with indexes here.
         */
        public final ArrayList<AppModule> modules;
        public final MediaListFragment fragment;

        public ModuleListHolder(ArrayList<AppModule> modules, MediaListFragment fragment) {
            this.modules = modules;
            this.fragment = fragment;
        }
    }

    /**
     * Callbacks the host activity must implement when useActivityListener is true; onAttach casts
     * the context to this type.
     */
    public interface MediaListListener {
        void addFolder(MediaFile folder);
        void removeSelectedFile(MediaFile folder);
        void addFile(VideoFile file, boolean startFromRight);
        void onFileSelectionChanged(MediaFile folder, boolean startFromRight);
        boolean isSelected(String path);
        void clearSelection();
        void refreshList();
        void setFragmentMode(int fragmentId);
        /**
         * Its result becomes folderFileCount in onCreateView, the number every select-all
         * comparison uses.
         */
        int getSelectedCountInFolder(String folderName);
        void openVideoCompressor(MediaFile media);
        void clearFileList();
        /**
         * Receives the boolean from isAllSelected or from the cursor-count check in
         * onLoadFinished.
         */
        void setAllSelected(boolean shown);
        void setSelectionVisible(boolean shown);
        void selectByName(String name);
        void resetSelection();
        void beginSelection();
        void finishSelection();
    }

    /**
     * Every element must really be a VideoFile, otherwise the cast throws ClassCastException
     * partway through the loop. Files handled before the failure stay added.
     */
    public void selectFiles(ArrayList<MediaFile> files) {
        // Each file is added with startFromRight false, in list order. A non-null listener is
        // required, and an empty list adds nothing.
        for(Object file : files){
            listener.addFile((VideoFile) file,false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement MediaListListener.
        // Because onAttach runs before onCreateView, the listener exists when onCreateView asks it
        // for folderFileCount.
        if (useActivityListener)
            listener = (MediaListListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to the billing processor so it can finish a flow started
        // by subscribe and report back through onProductPurchased or onBillingError.
        billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment framework
        // adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        settingButton = rootView.findViewById(R.id.iv_setting);
        // Both header buttons route through the static openers to the instance dialog methods.
        settingButton.setOnClickListener(view -> {
            openSettingsDialog(MediaListFragment.this);
        });

        proButton = rootView.findViewById(R.id.rl_btn_pro);
        proButton.setOnClickListener(view -> {
            openPremiumDialog(MediaListFragment.this);
        });
        // Both grids must exist in fragment_list; the calls below dereference them without null
        // checks.
        folderList = rootView.findViewById(R.id.folder_list_recycler_view);
        largeFolderList = rootView.findViewById(R.id.largefolder_list_recycler_view);
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container_mrlist);
        filterGroup = rootView.findViewById(R.id.radiogroup_list);
        // The switch reads the group's current checked id rather than the checkedId argument. Ids
        // other than the two buttons change nothing.
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Exactly one grid is VISIBLE after each handled change, and that decides which
                // adapter the select-all checks read.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rd_btn_all:
                       folderList.setVisibility(View.VISIBLE);
                       largeFolderList.setVisibility(View.GONE);
                        break;
                    case R.id.rd_btn_large:
                        folderList.setVisibility(View.GONE);
                        largeFolderList.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // The click is forwarded only when selectionListener has been set by the host.
        selectOptionView = rootView.findViewById(R.id.option_select_cv);
        selectOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    selectionListener.onOptionSelected();
                }
            }
        });

        // Fetched before arguments are read, because onLoadFinished may hide it later.
        loadingIndicator = rootView.findViewById(R.id.loading_indicator);
        // Saved state wins over arguments. A failed read in either branch prints the error and
        // backs out of the screen.
        if (savedInstanceState != null) {
            try {
                // This branch does not read SEARCH_TERM or folderFileCount, so they keep "" and 0.
                folderName = savedInstanceState.getString(FOLDER_NAME);
                fragmentId = savedInstanceState.getInt(FRAGMENT_ID);
                isAudioList = savedInstanceState.getBoolean(IS_AUDIO_LIST);
                isFolder = savedInstanceState.getBoolean(IS_FOLDER);
                isMultiSelection = savedInstanceState.getBoolean(IS_MULTI_SELECTION);
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().onBackPressed();
            }

        } else {
            try {
                // A null getArguments() throws here, which the catch turns into a back press.
                folderName =  getArguments().getString(FOLDER_NAME);
                fragmentId =  getArguments().getInt(FRAGMENT_ID);
                // A null folder becomes "", because onCreateLoader walks folderName character by
                // character and would throw on null.
                if(folderName == null){
                    folderName = "";
                }
                isAudioList =  getArguments().getBoolean(IS_AUDIO_LIST);
                isFolder =  getArguments().getBoolean(IS_FOLDER);
                isMultiSelection = getArguments().getBoolean(IS_MULTI_SELECTION);
                // A missing search term defaults to "", which keeps selection mode possible in
                // updateSelectionState.
                searchTerm = getArguments().getString("SEARCH_TERM", "");
                // The count is fetched only in multi-selection mode with a listener present;
                // otherwise folderFileCount stays 0.
                if(isMultiSelection){
                    if(listener != null){
                        folderFileCount =listener.getSelectedCountInFolder(folderName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().onBackPressed();
            }
        }

        // Both grids get the same fixed-size flag and a spacing decoration of 10.
        folderList.setHasFixedSize(true);
        largeFolderList.setHasFixedSize(true);

        folderList.addItemDecoration(new GridSpacingDecoration(10));
        largeFolderList.addItemDecoration(new GridSpacingDecoration(10));

        // A fresh PickerCallbacks bound to this fragment is created on every onCreateView.
        observer = new PickerCallbacks(this);

        // Set adapters to the corresponding recycler views
        getActivity().runOnUiThread(new AttachFileAdapterTask(this));
        // onCreateView runs on the UI thread, and runOnUiThread runs the action at once in that
        // case. Both adapters are therefore attached, file adapter first, before this method
        // returns.
        getActivity().runOnUiThread(new AttachFolderAdapterTask(this));
        // The licence key and merchant id come from string resources, and this fragment receives
        // the IBillingHandler callbacks.
        billingProcessor = new BillingProcessor(getActivity(), getActivity().getResources().getString(R.string.iap_licence_key), getActivity().getResources().getString(R.string.merchant_id),this);
        // Must follow construction; onDestroy releases the processor only if this initialization
        // finished.
        billingProcessor.initialize();
        animationView = rootView.findViewById(R.id.animation_view);
        // Any failure loading or playing the animation is ignored, so the rest of the view still
        // builds.
        try {
            animationView.setImageAssetsFolder("anim_res/");
            animationView.setAnimation("data.json");
            animationView.playAnimation();
        } catch (Exception e) {
        }
        // Product ids are read from preferences through AppUtils under these keys, each defaulting
        // to an empty string.
        Log.e(TAG, "onCreateView: sunscription_2++"+billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", "")));
        Log.e(TAG, "onCreateView: sunscription_1++"+billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", "")));
        Log.e(TAG, "onCreateView: sunscription_3++"+billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", "")));

        // Entered if any of the three ids reports as subscribed. When none does, "is_sunscribed"
        // is left as it was.
        if(billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""))||
                billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""))||
                billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""))){
            Log.e(TAG, "onCreateView: is subscribed+++" );
            // The products are tried in the order 2, then 1, then 3, and only the first one with
            // transaction details is examined. A later product's state is ignored even if it
            // differs.
            if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", "")) != null){
                Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 2" );
                // Only the expired and purchased-successfully states change the flag; any other
                // purchase state leaves it as it was.
                if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""))
                        .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.SubscriptionExpired)){
                    Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 2 expire" );
                    // Expiry clears the flag without touching banner ads, while success sets it
                    // and also calls clearBannerAds on the host activity.
                    AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""))
                        .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.PurchasedSuccessfully)){
                    AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
                    ((MRFilePickerActivity) getActivity()).clearBannerAds();
                    Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 2 not expire" );
                }
            }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", "")) != null){
                Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 1" );
                // Same expired-versus-purchased check as for product 2, applied to product 1.
                if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""))
                        .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.SubscriptionExpired)){
                    AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                    Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 1 expire" );
                }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""))
                        .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.PurchasedSuccessfully)){
                    AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
                    ((MRFilePickerActivity) getActivity()).clearBannerAds();
                    Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 1 not expire" );
                }
            }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", "")) != null){
                Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 3" );
                if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""))
                        .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.SubscriptionExpired)){
                    AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                    Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 3 expire" );
                }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""))
                        .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.PurchasedSuccessfully)){
                    AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
                    ((MRFilePickerActivity) getActivity()).clearBannerAds();
                    Log.e(TAG, "onCreateView: getSubscriptionTransactionDetails 3 not expire" );
                }
            }else {
                // Reached when a product reports subscribed but none of the three has transaction
                // details, and the flag is then cleared.
                AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                Log.e(TAG, "onCreateView:non subscribed" );
            }
        }

        return rootView;
    }

    /**
     * Any exception from the lookup, not just a missing package, yields false.
     */
    public static boolean isAppInstalled(MediaListFragment fragment, String packageName) {
        try {
            // Flag 0 requests no extra package details; only whether the lookup throws matters.
            fragment.getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps a selected_language index, as stored by the settings dialog, to a Locale. The case
     * order must match the order of CustomApplication.languages, or the stored language code will
     * not match the label shown.
     */
    public static Locale getLocaleForIndex(Context context, int index) {
        // Indexes 0 through 16 return fixed locales; any other index, negative ones included, uses
        // the device configuration.
        switch (index) {
            case 0:
                return Locale.ENGLISH;
            case 1:
                return new Locale("hi");
            case 2:
                return new Locale("in");
            case 3:
                return new Locale("ru");
            case 4:
                return new Locale("pt", "PT");
            case 5:
                return new Locale("vi");
            case 6:
                return new Locale("es");
            case 7:
                return Locale.FRENCH;
            case 8:
                return Locale.GERMANY;
            case 9:
                return new Locale("it");
            case 10:
                return new Locale("pl");
            case 11:
                return new Locale("ro");
            case 12:
                return new Locale("cs");
            case 13:
                return new Locale("tr");
            case 14:
                return new Locale("ko");
            case 15:
                return Locale.SIMPLIFIED_CHINESE;
            case 16:
                return new Locale("ja");
            default:
                // For example, a device locale zh-TW or zh-HK gives TRADITIONAL_CHINESE, while
                // zh-CN or any non-Chinese locale is returned unchanged.
                Locale locale = context.getResources().getConfiguration().locale;
                // Use Traditional Chinese for any Chinese locale
                // whose country is not CN
                if (locale.getLanguage().equalsIgnoreCase("zh") &&
                        !locale.getCountry().equalsIgnoreCase("CN")) {
                    return Locale.TRADITIONAL_CHINESE;
                } else {
                    return locale;
                }
        }
    }

    /**
     * A new dialog is created on each call and replaces the premiumDialog field, so
     * onProductPurchased dismisses only the most recent one.
     */
    public final void showPremiumDialog() {
        // A full-screen theme with no title bar.
        premiumDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        premiumDialog.setContentView(R.layout.dialog_premium);
        premiumDialog.getWindow().getAttributes().windowAnimations = R.style.ProDialogAnimation;
        // Cancelable, so back dismisses it as well as the close button.
        premiumDialog.setCancelable(true);

        // The lambda reads the field at click time, which is the dialog just built unless another
        // call has replaced it.
        premiumDialog.findViewById(R.id.btn_close).setOnClickListener(view -> {
            premiumDialog.dismiss();
        });

        Log.e(TAG, "onCreateView: sunscription_2++"+billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", "")));
        Log.e(TAG, "onCreateView: sunscription_1++"+billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", "")));
        Log.e(TAG, "onCreateView: sunscription_3++"+billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", "")));

        Button btn_premium_1 = premiumDialog.findViewById(R.id.btn_premium_1);
        // Listing details may be null, for example before the processor has product data. Each use
        // below is guarded, so a missing product keeps the layout's default text.
        SkuDetails skuDetails1 = billingProcessor.getSubscriptionListingDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""));
        SkuDetails skuDetails2 = billingProcessor.getSubscriptionListingDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""));
        SkuDetails skuDetails3 = billingProcessor.getSubscriptionListingDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""));

        // Each button marks purchasePending and starts the subscribe flow for its product id. The
        // result comes back through onActivityResult and onProductPurchased.
        btn_premium_1.setOnClickListener(view -> {
            Log.e(TAG, "onClick: btn_premium_1month+++" );
            // Set before subscribe, so the flag is already true when the flow opens.
            purchasePending = true;
            billingProcessor.subscribe(getActivity(), AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""));
        });

        Button btn_premium_2 = premiumDialog.findViewById(R.id.btn_premium_2);
        btn_premium_2.setOnClickListener(view -> {
            Log.e(TAG, "onClick: btn_premium_6month+++" );
            purchasePending = true;
            billingProcessor.subscribe(getActivity(), AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""));
        });

        premiumDialog.findViewById(R.id.btn_premium_3).setOnClickListener(view -> {
            Log.e(TAG, "onClick: btn_premium_year+++" );
            purchasePending = true;
            billingProcessor.subscribe(getActivity(), AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""));
        });

        TextView tv_premium_title = premiumDialog.findViewById(R.id.tv_premium_title);
        TextView tv_premium_description = premiumDialog.findViewById(R.id.tv_premium_description);

        // Strips a trailing " (...)" suffix from product titles
        Pattern pattern = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE);
        // The pattern anchors at the end, and its lazy group spreads over every trailing suffix.
        // For example, "Pro (a) (b)" becomes "Pro", and a title without a trailing parenthesis is
        // left as is.
        if (skuDetails2 != null) {
            Log.e(TAG, "showPurchaseDialog: skuDetails6Month title+++ " + skuDetails2.title);
            Log.e(TAG, "showPurchaseDialog: skuDetails6Month priceValue+++ " + skuDetails2.priceValue);
            // The label format is the cleaned title, then " / ", then the store's formatted price
            // text.
            btn_premium_2.setText(pattern.matcher(skuDetails2.title).replaceAll("") + " / " + skuDetails2.priceText);
        }
        if (skuDetails1 != null) {
            btn_premium_1.setText(pattern.matcher(skuDetails1.title).replaceAll("") + " / " + skuDetails1.priceText);
        }
        // Product 3 fills the headline and description views instead of a button label.
        if (skuDetails3 != null) {
            tv_premium_title.setText(pattern.matcher(skuDetails3.title).replaceAll(""));
            tv_premium_description.setText(skuDetails3.priceText + " / " + skuDetails3.description);
        }
        // Shown immediately with no finishing check, unlike the settings dialog.
        premiumDialog.show();
    }
    /**
     * Each call builds a new full-screen settings dialog. Its rows open the premium dialog, share,
     * language choice, purchase restore and the policy pages, and it also lists enabled modules
     * from a stored JSON list.
     */
    public final void showSettingsDialog() {
        // Kept in a final local so the row lambdas can dismiss it.
        final Dialog myDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        myDialog.setContentView(R.layout.setting_layout);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.SettingDialogAnimation;
        myDialog.setCancelable(true);
        // The back button and the share, language, privacy and terms rows dismiss this dialog. The
        // pro row opens the premium dialog on top and leaves it open.
        myDialog.findViewById(R.id.btn_back).setOnClickListener(view -> {
            myDialog.dismiss();
        });

        myDialog.findViewById(R.id.ly_pro).setOnClickListener(view -> {
            openPremiumDialog(MediaListFragment.this);
        });

        // Sends a plain-text share through a chooser, combining a string resource with a store
        // address built from this app's package name.
        myDialog.findViewById(R.id.ly_share_app).setOnClickListener(view -> {
            Intent i2 = new Intent();
            i2.setAction(Intent.ACTION_SEND);
            i2.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String shareMessage = getString(R.string.share_suggetion)+ Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            i2.putExtra(Intent.EXTRA_TEXT, shareMessage);
            i2.setType("text/plain");
            startActivity(Intent.createChooser(i2, getString(R.string.share_via)));
            myDialog.dismiss();
        });
        View ly_change_language = myDialog.findViewById(R.id.ly_change_language);
        TextView tv_selected_language = myDialog.findViewById(R.id.tv_selected_language);
        // The label is read from CustomApplication.languages by the stored index (default 0). An
        // index outside that array throws here.
        tv_selected_language.setText(CustomApplication.languages[AppUtils.getInt(getActivity(), "selected_language", 0)]);
        ly_change_language.setOnClickListener(view -> {
            // The single-choice list starts on the stored index, so the current language appears
            // checked.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.change_language)).setSingleChoiceItems(CustomApplication.languages, AppUtils.getInt(getActivity(), "selected_language", 0), (DialogInterface.OnClickListener) (dialog12, which) -> {
                // Both the index and the derived language code are stored before the restart, so
                // the new activity can read them.
                AppUtils.putInt(getActivity(), "selected_language", which);
                dialog12.dismiss();
                myDialog.dismiss();
                // The locale is derived from the index just chosen, not from the device.
                Locale locale = getLocaleForIndex(getActivity(), which);
                Log.e(TAG, "onClick: value language++"+locale.getLanguage() );
                // Only the language part is stored, so country-specific cases such as pt-PT or
                // Locale.GERMANY are reduced to their language code.
                AppUtils.putString(getActivity(), "language", locale.getLanguage() );
                Intent intent = new Intent(getActivity(), MRFilePickerActivity.class);
                // Restarts MRFilePickerActivity with CLEAR_TOP and finishes the current activity,
                // so the screen is rebuilt under the new language.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            });
            dialog.show();
        });
        myDialog.findViewById(R.id.ly_restore_purchase).setOnClickListener(view -> {
            // Reloads owned purchases first; when that returns false, only the generic error toast
            // is shown.
            if(billingProcessor.loadOwnedPurchasesFromGoogle()){
                // The same three-product check as in onCreateView, with products in the order 2,
                // 1, 3. It differs in that it shows toasts and leaves the flag alone when no
                // product has details.
                if(billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", "")) ||
                        billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""))||
                        billingProcessor.isSubscribed(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""))){
                    Log.e(TAG, "showSetting: is subscribed+++" );
                    // As in onCreateView, only the first product with transaction details is
                    // examined.
                    if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", "")) != null){
                        Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 2" );
                        if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""))
                                .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.SubscriptionExpired)){
                            Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 2 expire" );

                            AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                        }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_2", ""))
                                .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.PurchasedSuccessfully)){
                            AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
                            ((MRFilePickerActivity) getActivity()).clearBannerAds();
                            Toast.makeText(getActivity(),"Restore SuccessFully!!", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 2 not expire" );

                        }
                    }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", "")) != null){
                        Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 1" );
                        if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""))
                                .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.SubscriptionExpired)){
                            AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                            Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 1 expire" );
                        }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_1", ""))
                                .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.PurchasedSuccessfully)){
                            AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
                            ((MRFilePickerActivity) getActivity()).clearBannerAds();
                            Toast.makeText(getActivity(),"Restore SuccessFully!!", Toast.LENGTH_SHORT).show();

                            Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 1 not expire" );
                        }
                    }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", "")) != null){
                        Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 3" );
                        if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""))
                                .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.SubscriptionExpired)){
                            AppUtils.putBoolean(getActivity(), "is_sunscribed", false);
                            Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 3 expire" );
                        }else if(billingProcessor.getSubscriptionTransactionDetails(AppUtils.getString(CustomApplication.getAppContext(), "sunscription_3", ""))
                                .purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.PurchasedSuccessfully)){
                            AppUtils.putBoolean(getActivity(), "is_sunscribed", true);
                            ((MRFilePickerActivity) getActivity()).clearBannerAds();
                            Log.e(TAG, "showSetting: getSubscriptionTransactionDetails 3 not expire" );
                            Toast.makeText(getActivity(),R.string.restore_success, Toast.LENGTH_SHORT).show();

                        }
                    }else {
                        // Shown when a product reports subscribed but none of the three has
                        // transaction details.
                        Toast.makeText(getActivity(),R.string.restore_for_nonpro, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Shown when none of the three ids reports subscribed after the reload.
                    Toast.makeText(getActivity(),R.string.restore_for_nonpro, Toast.LENGTH_SHORT).show();

                }
            }else {
                // Reached when reloading purchases fails.
                Toast.makeText(getActivity(),R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });

        myDialog.findViewById(R.id.ly_privacy).setOnClickListener(view -> {
            try {
                // The address comes from a preference defaulting to "". Any failure to open it,
                // such as no activity to handle it, is printed and ignored.
                String url = AppUtils.getString(getActivity(), "privacy_policy_url", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The dialog is dismissed after the try, so it closes whether or not the page
                // opened.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismissal is outside the try, so the dialog closes even when the view intent fails.
            myDialog.dismiss();
        });
        myDialog.findViewById(R.id.ly_terms_and_condition).setOnClickListener(view -> {
            try {
                String url2 = AppUtils.getString(getActivity(), "terms_and_condition_url", "");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            myDialog.dismiss();
        });

        // Parse the in-house ads list and keep only the enabled modules
        Gson parser = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds AppModule objects rather
        // than plain maps.
        Type type1 = new TypeToken<ArrayList<AppModule>>() {
        }.getType();
        // Gson returns null for empty input, so a missing preference leads to an empty module list
        // through the null check below.
        ArrayList<AppModule> modules = (ArrayList<AppModule>) parser.fromJson(AppUtils.getString(getActivity(), "in_house_ads", ""), type1);
        ArrayList<AppModule> listResult = new ArrayList<>();
        // Keeps only enabled modules, in stored order; a null or empty parse gives an empty list.
        if (modules != null) {
            for (AppModule item : modules) {
                // Disabled entries are dropped here and never reach the adapter.
                if (item.enabled)
                    listResult.add(item);
            }
        }
        RecyclerView ryModule = myDialog.findViewById(R.id.ry_custom_module);
        ModuleAdapter adapter = new ModuleAdapter(listResult, getActivity());
        // The holder receives listResult, the exact list the adapter shows.
        adapter.itemClickListener = new ModuleListHolder(listResult, this);
        ryModule.setAdapter(adapter);

        TextView tv_version = myDialog.findViewById(R.id.tv_version);
        tv_version.setText(getActivity().getResources().getString(R.string.version) + " 1.9");
        // Shown only while the activity is not finishing; otherwise the built dialog is simply
        // dropped.
        if (!getActivity().isFinishing())
        myDialog.show();
    }

    /**
     * Unlike isAppInstalled, this catches only NameNotFoundException, so other failures propagate
     * to the caller. GET_ACTIVITIES asks for activity info that the result ignores.
     */
    public static boolean isPackageInstalled(MediaListFragment fragment, String packagename) {
        PackageManager pm = fragment.getActivity().getPackageManager();
        try {
            // Any return without an exception means the package is installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds one regex group of alternatives. For example, {"mp4", "mkv"} gives "(mp4|mkv)" and an
     * empty array gives "()". Entries are inserted unescaped, so each must already be valid regex
     * text.
     */
    public final String joinAlternatives(String[] alternatives) {
        int stop = alternatives.length;
        StringBuilder regex = new StringBuilder("(");
        // The separator goes after every entry except the last, so no trailing bar is left.
        for (int i = 0; i < alternatives.length; i++) {
            regex.append(alternatives[i]);
            // stop is alternatives.length, so stop - 1 is the index of the final entry.
            if (i != stop - 1) {
                regex.append("|");
            }
        }
        regex.append(")");
        return regex.toString();
    }

    /**
     * Changes only the column; onResume sets the descending order separately right after calling
     * this.
     */
    public final void setSortByDate() {
        sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
    }
}
