/*
 * Runs the main video-picking screen. Once storage access is granted it builds a three-page pager
 * (file list, options, output folder), keeps track of the files the user chooses, and hands them
 * to the compressor screens. Files arrive either from list taps through onFileSelectionChanged and
 * addFile, or from the system picker, whose URIs processPickedData turns into VideoFile items on a
 * worker thread before posting them to the main thread; selectedFiles and selectionMap hold this
 * shared selection. The compress button may first show a Google or Facebook interstitial, whose
 * close callbacks resume through proceedWithSelection, and handleSelection then opens
 * VideoCompressorActivity for one file, or saves the list as JSON and opens
 * IntermediateFileSelectionActivity for several. A Firebase Remote Config fetch copies settings
 * and ad IDs into preferences and starts ads for non-subscribers, while onResume reads Play in-app
 * update info and may start an update flow.
 */
package com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.intermediateSelectionScreen.IntermediateFileSelectionActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

import app.util.AppUtils;
import ads.AdLoadCallback;
import ads.AdLoadHelper;
import ads.AdLoader;
import ads.InterAdsManager;
import app.compress.config.StoragePaths;
import app.compress.config.SubscriptionType;
import app.tracking.FileDataStore;
import app.dialog.DialogFactory;
import app.dialog.DialogManager;
import app.video.compressor.core.dialog.event.VideoProcessProgressEvent;
import app.dialog.result.ButtonResult;
import app.dialog.message.MessageDialog;
import app.model.AdConfig;
import app.model.FolderItem;
import app.model.MediaFile;
import app.model.VideoFile;
import app.modules.MediaFileAdapter;
import app.modules.UriAdapter;
import app.video.compressor.core.permission.PermissionBaseActivity;
import app.filepicker.ConfirmClickListener;
import app.filepicker.DialogDismissClickListener;
import app.filepicker.DismissAndOpenClickListener;
import app.filepicker.FilePickerBackKeyListener;
import app.filepicker.FilePickerPageChangeListener;
import app.filepicker.FilePickerTabSelectedListener;
import app.filepicker.FilePickerUpdateListener;
import app.filepicker.HideProgressIndicatorRunnable;
import app.filepicker.InAppUpdateClickListener;
import app.filepicker.MediaListFragment;
import app.filepicker.OptionFragment;
import app.filepicker.TabsPagerAdapter;
import app.output.list.OutputListFragment;
import app.video.compressor.core.screens.util.FilePathResolver;
import app.video.compressor.core.screens.util.MediaScanTask;
import app.task.CompressorKind;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements the list fragments' callback interfaces and the Play update task listeners, so
 * fragment selection events and update results all land on this instance and share its selection
 * fields.
 */
public class MRFilePickerActivity extends PermissionBaseActivity implements MediaListFragment.MediaListListener,
        View.OnClickListener, OutputListFragment.OutputSelectionCallbacks,
        OnSuccessListener<AppUpdateInfo>,
        OnCompleteListener<AppUpdateInfo>,
        OnFailureListener {

    /**
     * Set true once storage access is granted and the tab setup has run; it is static and nothing
     * in this class sets it back to false.
     */
    public static boolean isReady;
    /**
     * Replaced with a new InterAdsManager in every onCreate. The listener registration methods
     * return early while it is null, and its static googleInterstitial and facebookInterstitial
     * are the ads that onClick shows.
     */
    public static InterAdsManager interstitialAdManager;
    /**
     * Debounce flag: true for 500 ms after lockNavigation. During that time selectByName,
     * openVideoCompressor and addFolder ignore calls, so a double tap opens one screen.
     */
    public boolean isNavigationLocked;
    public Fragment currentFragment;
    public String[] tabTitles;
    public EventBus eventBus;
    public Handler mainHandler;
    public TabsPagerAdapter pagerAdapter;
    public Button previewButton;
    public String[] reorderedTabTitles;
    public CheckBox selectAllCheckBox;
    /**
     * Maps each file path to its selected state. A deselected path stays in the map with false, so
     * readers test the value and not just the key. The selection callbacks create it on first use.
     */
    public Map<String, Boolean> selectionMap;
    /**
     * Ordered list of chosen files, used by handleSelection and saveSelectedFiles.
     * getSelectedFiles creates it on first use; the field itself stays null until then.
     */
    public ArrayList<MediaFile> selectedFiles;
    public TextView selectionActionView;
    public View unselectAllView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppUpdateManager updateManager;
    public Dialog updateDialog;
    public FirebaseRemoteConfig remoteConfig;
    public LinearLayout bannerContainer;
    public Button allowAccessButton;
    public View permissionLayout;
    /**
     * Comes back false from a saved state, so a recreated activity skips the pager and tab setup
     * in onStoragePermissionGranted.
     */
    public boolean canAddFragment = true;
    /**
     * Indexed in step with tabTitles by the custom tab loop, so both need one entry per tab (three
     * here).
     */
    public int[] tabIcons = {
            R.drawable.ic_videos,
            R.drawable.ic_browse,
            R.drawable.ic_files,
    };
    public CompressorKind requestedFor = CompressorKind.VIDEO_COMPRESSOR;
    /**
     * Space-separated list tested with String.contains, so a lower-cased extension such as "mkv"
     * is found. showUnsupportedFilesDialog formats the same string for display.
     */
    public String supportedExtensions = "mp4 mkv 3gp 3gpp mov flv avi mpg m4v mpeg vob wmv webm mts ts m2ts";
    /**
     * Passed to remoteConfig.fetch through getFetchInterval as the minimum fetch interval in
     * seconds. With 0, no cached result counts as fresh enough to skip a fetch.
     */
    public long fetchDelay = 0L;
    public boolean isRemoteConfigFetched = false;
    /**
     * Threshold for forcing an update in onSuccess. Each fetch completion overwrites it with the
     * compulsory_version remote value when present and writes it back to preferences.
     */
    public int compulsoryVersion = 9;
    public int homeInterstitialFrequency = 1;
    public int compressedInterstitialFrequency = 1;
    public int browseInterstitialFrequency = 1;
    /**
     * Selects the ad path in onClick: 0 proceeds at once, 1 tries only the Google interstitial, 2
     * only the Facebook one, 3 tries Google then Facebook, and 4 tries Facebook then Google. Any
     * other value matches no case, so nothing happens.
     */
    public int compressInterstitialFrequency = 1;
    /**
     * The compress button sets this to 3. proceedWithSelection acts only at 3, so an interstitial
     * closing before the button is ever used does not start a selection.
     */
    public int selectedAction = 0;
    /**
     * Selects which banner load in initAds shows the banner: 1 or 3 through the Google 50-height
     * load, 2 or 4 through the Facebook one. It is also passed to AdLoader.loadBannerAd.
     */
    public int bannerAdType;
    /**
     * Set true when an interstitial closes. While it is true, onResume leaves the progress overlay
     * alone. It returns to false 3 s after the next screen has been started.
     */
    public boolean isInterstitialDismissed;
    /**
     * Title of the page in view. resetToolbar, getCurrentPageFragment and onBackPressed compare it
     * against the tab title strings. onCreate sets it to the first tab title.
     */
    public String currentTitle;
    /**
     * Set by clearSelection, resetSelection and onBackPressed before the options menu is
     * invalidated. resetToolbar reads it on the folder page.
     */
    public boolean showOptionsMenu;
    public TextView titleView;
    public int position;
    public boolean showFolders;

    /**
     * Sets bannerAdType to 2 before any ad config is read. Without a Banner_FilePickerActivity
     * entry, the banner therefore takes the Facebook-load path in initAds.
     */
    public MRFilePickerActivity() {
        CustomApplication.getInstance();
        bannerAdType = 2;
        isInterstitialDismissed = false;
    }

    /**
     * Static entry point that reruns updateCurrentFragment on the given activity.
     */
    public static void refreshCurrentFragment(MRFilePickerActivity mrFilePickerActivity) {
        mrFilePickerActivity.updateCurrentFragment();
    }

    /**
     * Static form of hasNetworkConnection, called by the retry runnable in showNoInternetDialog.
     */
    public static boolean isNetworkConnected(MRFilePickerActivity mrFilePickerActivity) {
        return mrFilePickerActivity.hasNetworkConnection();
    }

    /**
     * Reached from checkStoragePermission once access is held. It hides the permission prompt,
     * starts a MediaScanTask on a new thread, builds the pager when canAddFragment allows it, and
     * then sends an incoming shared video intent down the same path as a system-picker result.
     */
    @Override
    public void onStoragePermissionGranted() {
        runOnUiThread(() -> permissionLayout.setVisibility(View.GONE));
        new Thread(new MediaScanTask()).start();//start scanning media sources

        isReady = true;
        if (canAddFragment) {
            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            // The adapter receives both title orders. Its three pages are set below: the file list
            // (empty root path, FRAGMENT_ID 11, multi-select from isSelectionAllowed), the
            // OptionFragment, and the output folder list.
            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(),
                    tabTitles, reorderedTabTitles);
            pagerAdapter.thirdFragment = createFolderFragment();
            pagerAdapter.firstFragment = createFileListFragment("", "", 11, false,
                    isSelectionAllowed());
            OptionFragment optionFragment = new OptionFragment();
            optionFragment.listener = new FilePickerUpdateListener(this);
            pagerAdapter.secondFragment = optionFragment;
            viewPager.setAdapter(pagerAdapter);
            // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
            // destroy the list fragments or their selection views.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new FilePickerPageChangeListener(this));
            tabLayout.setupWithViewPager(viewPager);
            // Iterate over all tabs and set the custom view

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                LinearLayout linaerlayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                TextView txtTab = (TextView) linaerlayout.findViewById(R.id.tabContent);
                ImageView tabImage = (ImageView) linaerlayout.findViewById(R.id.menu_icon);
                try {
                    int sdk = Build.VERSION.SDK_INT;
                    // If the drawable is missing, the error is logged and the tab is left without
                    // an icon; the setup still finishes.
                    tabImage.setImageDrawable(ContextCompat.getDrawable(this, tabIcons[i]));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                txtTab.setText(tabTitles[i]);
                if (i == 0) {
                    txtTab.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                if (tabLayout.getTabAt(i) != null) {
                    tabLayout.getTabAt(i).setCustomView(linaerlayout);
                }
            }

            tabLayout.setOnTabSelectedListener(new FilePickerTabSelectedListener(this));
        }

        //Trigger file picker on import request
        if (getIntent() != null && getIntent().getType() != null) {
            boolean isActive = false;
            if (AppUtils.get(MRFilePickerActivity.this, Boolean.class, "process_active").booleanValue()
                    || AppUtils.get(MRFilePickerActivity.this, Boolean.class, "batch_active").booleanValue()) {
                isActive = true;
            }
            if (isActive) {
                DialogManager dialogManager = getScreenModule().getDialogFactory().getDialogManager();
                DialogFactory dialogFactory = getScreenModule().getDialogFactory();
                dialogManager.show(MessageDialog.newInstance(
                        dialogFactory.activity.getString(R.string.process_on_going_warning),
                        dialogFactory.activity.getString(R.string.close)), "PROCESS_ON_GOING_WARNING");
            } else if (getIntent().getType().startsWith("video/")) {
                requestedFor = CompressorKind.VIDEO_COMPRESSOR;
                // Passes the launch intent to onActivityResult as a picker result with code 222,
                // so processPickedData reads its getData or getClipData exactly as it does for a
                // file picked in the system picker.
                this.onActivityResult(222, RESULT_OK, getIntent());
            }
        }
    }

    /**
     * Queues pops on the activity back stack, then runs this class's onBackPressed handling.
     */
    @Override
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i <= fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        onBackPressed();
    }

    /**
     * Applies the defaults parsed from R.xml.remote_config_defaults, then fetches remote values
     * once the current main-thread work has finished. The completion listener copies non-empty
     * values into preferences, sets isRemoteConfigFetched, and starts ads when the user is not
     * subscribed.
     */
    public final void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(remoteConfigSettings);

        // Read the default values from the bundled XML and apply them
        Map<String, Object> defaults = new HashMap<>();
        try {
            Resources resources = getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // START_TAG records the element name. TEXT stores the text into key or value
                // according to that name. Every END_TAG clears the name, so whitespace between
                // elements is never captured. Closing an entry commits the pair and resets both.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry that lacks a key or a value is logged and dropped, so no
                            // null reaches setDefaults.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        remoteConfig.setDefaults(defaults);

        // Posted with zero delay, so the fetch starts only after the current main-thread work,
        // such as the rest of onCreate, has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /*
                 * Fetch function call
                 * */
                long interval = getFetchInterval();
                com.google.android.gms.tasks.Task<Void> fetchTask = remoteConfig.fetch(interval);
                fetchTask.addOnFailureListener(MRFilePickerActivity.this, new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        new Handler().postDelayed(
                                () ->
                                {
                                },
                                3000L);
                    }
                });

                Activity activity = MRFilePickerActivity.this;
                // This listener runs whether or not the fetch succeeded. It does all the
                // preference copying and the ad start-up, so those happen even when the network
                // request fails.
                com.google.android.gms.tasks.OnCompleteListener<Void> completeListener = new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        // Without activate, the reads below return the previously activated values
                        // or the XML defaults.
                        if (task.isSuccessful()) {
                            remoteConfig.activate();
                        }

                        String privacy_policy_url = remoteConfig.getString("privacy_policy_url");
                        System.out.println("privacy_policy_url++" + privacy_policy_url);
                        Log.e("MRFilePickerActivity", "onComplete: privacy_policy_url++" + privacy_policy_url);

                        // Each string is stored only when it is non-empty, so an empty remote
                        // value keeps whatever is already saved under that name.
                        if (privacy_policy_url != null && !privacy_policy_url.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "privacy_policy_url", privacy_policy_url);

                        }

                        String ad_details = remoteConfig.getString("in_house_ads");
                        System.out.println("in_house_ads++" + ad_details);
                        Log.e("MRFilePickerActivity", "onComplete: in_house_ads++" + ad_details);
                        if (ad_details != null && !ad_details.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "in_house_ads", ad_details);

                        }

                        String term_condition = remoteConfig.getString("terms_and_condition_url");
                        System.out.println("terms_and_condition_url++" + term_condition);
                        Log.e("MRFilePickerActivity", "onComplete: terms_and_condition_url++" + term_condition);
                        if (term_condition != null && !term_condition.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "terms_and_condition_url", term_condition);

                        }

                        String app_launch_count = remoteConfig.getString("app_launch_count");
                        if (app_launch_count != null && !app_launch_count.equalsIgnoreCase("")) {
                            AppUtils.putInt(MRFilePickerActivity.this, "app_launch_count", Integer.parseInt(app_launch_count));
                        }
                        Log.e("MRFilePickerActivity", "onComplete: app_launch_count++" + app_launch_count);

                        String compulsory_version = remoteConfig.getString("compulsory_version");
                        // Unlike the other keys, compulsory_version is written every time: the
                        // remote number when there is one, otherwise the current field value (9
                        // unless an earlier fetch changed it).
                        if (!compulsory_version.equalsIgnoreCase("")) {
                            compulsoryVersion = Integer.parseInt(compulsory_version);
                        }
                        AppUtils.putInt(MRFilePickerActivity.this, "compulsory_version", compulsoryVersion);

                        String ad_data = remoteConfig.getString("ad_data");
                        Log.e("MRFilePickerActivity", "onComplete:array1++" + ad_data);
                        new Gson();
                        new TypeToken<ArrayList<AdConfig>>() {
                        };
                        // ad_data is stored even when empty. The readers in this class take
                        // ad_data from the video_compressor_shared_pref preferences and parse it
                        // as a JSON list of AdConfig.
                        AppUtils.putString(MRFilePickerActivity.this, "ad_data", ad_data);

                        String licence_key = remoteConfig.getString("iap_license_key ");
                        Log.e("MRFilePickerActivity", "onComplete: licence_key++");
                        if (licence_key != null && !licence_key.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "licence_key", licence_key);

                        }
                        String merchant_id = remoteConfig.getString("iap_merchant_id");
                        Log.e("MRFilePickerActivity", "onComplete: merchant_id++" + merchant_id);
                        if (merchant_id != null && !merchant_id.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "merchant_id", merchant_id);

                        }
                        String subscription_id_1 = remoteConfig.getString("subscription_id_1");
                        Log.e("MRFilePickerActivity", "onComplete: sunscription_1++" + subscription_id_1);
                        if (subscription_id_1 != null && !subscription_id_1.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "sunscription_1", subscription_id_1);

                        }
                        String subscription_id_2 = remoteConfig.getString("subscription_id_2");
                        Log.e("MRFilePickerActivity", "onComplete: sunscription_2++" + subscription_id_2);
                        if (subscription_id_2 != null && !subscription_id_2.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "sunscription_2", subscription_id_2);

                        }
                        String subscription_id_3 = remoteConfig.getString("subscription_id_3");
                        Log.e("MRFilePickerActivity", "onComplete: sunscription_3++" + subscription_id_3);
                        if (subscription_id_3 != null && !subscription_id_3.equalsIgnoreCase("")) {

                            AppUtils.putString(MRFilePickerActivity.this, "sunscription_3", subscription_id_3);

                        }

                        // Set before the ad set-up, so the no-internet retry no longer fetches.
                        // Ads start only while is_sunscribed is false, and an exception from
                        // loadInterstitialAds is logged rather than ending the callback.
                        isRemoteConfigFetched = true;
                        if (!AppUtils.getBoolean(MRFilePickerActivity.this, "is_sunscribed", false)) {
                            initAds();

                            try {
                                loadInterstitialAds();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                };
                // Register the completion listener bound to this activity's lifecycle
                fetchTask.addOnCompleteListener(activity, completeListener);
            }

        }, 0L);
    }

    /**
     * Re-reads ad_data after a fetch to set the interstitial unit IDs and frequencies, then loads
     * both networks and points their listeners at this activity. An entry counts only when its
     * key, adId and placement are all non-null, and only the Home entry changes the unit IDs in
     * interstitialAdManager.
     */
    public final void loadInterstitialAds() {

        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<AdConfig>>() {
        }.getType();
        String adString = getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getString("ad_data", "");
        ArrayList<AdConfig> adList = new ArrayList<>();
        // Gson returns null for the empty default string, which the null check below handles. When
        // two entries share a key, the later one wins.
        adList = gson.fromJson(adString, listType);


        if (adList != null) {
            for (AdConfig item : adList) {
                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Home")) {
                    InterAdsManager adManager = interstitialAdManager;
                    adManager.googleAdUnitId = item.adId;
                    adManager.facebookPlacementId = item.placement;
                    this.homeInterstitialFrequency = item.frequencyOr(this.homeInterstitialFrequency);

                }

                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Compressedfile")) {
                    this.compressedInterstitialFrequency = item.frequencyOr(this.compressedInterstitialFrequency);

                }

                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Browse")) {
                    this.browseInterstitialFrequency = item.frequencyOr(this.browseInterstitialFrequency);

                }

                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Compress_btn")) {
                    this.compressInterstitialFrequency = item.frequencyOr(this.compressInterstitialFrequency);

                }

            }
        }

        // Both networks load whichever one onClick will use; registering the listeners afterwards
        // makes their close events call proceedWithSelection.
        if (interstitialAdManager != null) {
            Log.e("InterAdsClass", "LoadInterAD: mrpicker +++");

            interstitialAdManager.loadGoogleAd();
            interstitialAdManager.loadFacebookAd();
        }

        registerGoogleInterstitialListener();
        registerInterstitialListener();
    }

    /**
     * Continues the compress action once any interstitial is finished. It acts only when
     * selectedAction is 3, shows a toast when there is no selection list yet, and posts
     * handleSelection to mainHandler so it runs after the calling callback returns.
     */
    public final void proceedWithSelection() {
        if (selectedAction == 3) {
            validateSelection();
            if (selectedFiles == null) {
                Toast.makeText(this, R.string.please_select_onefile, Toast.LENGTH_SHORT).show();
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleSelection();

                }
            });
        }
    }

    /*
     * Internet Check
     * */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.no_internet_dialog);
        dialog.setCancelable(false);
        final Button ok = (Button) dialog.findViewById(R.id.btn_ok);


        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {

                if (i == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                }
                return true;
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isNetworkConnected(MRFilePickerActivity.this)) {

                            if (!isRemoteConfigFetched) {
                                initRemoteConfig();
                            }

                        } else {
                            showNoInternetDialog();
                        }
                    }
                }, 5000L);

            }
        });

        // The retry cycle ends once the activity is finishing, because no new dialog is shown
        // then.
        if (!isFinishing())

            dialog.show();
    }


    /**
     * Routes the finished selection. With exactly one file it saves the list and opens the
     * compressor directly (or calls addFolder in audio mode, which is off in this class). With any
     * other count it shows the progress overlay, saves the list, and opens
     * IntermediateFileSelectionActivity; that screen's result, code 999, clears the selection in
     * onActivityResult.
     */
    public void handleSelection() {
        if (selectedFiles.size() == 1) {
            if (isAudioMode()) {
                addFolder(selectedFiles.get(0));
            } else {
                saveSelectedFiles(selectedFiles);
                openVideoCompressor(selectedFiles.get(0));
            }
            return;
        }
        showProgress();
        saveSelectedFiles(selectedFiles);
        startActivityForResult(new Intent(this, IntermediateFileSelectionActivity.class), 999);
        // isInterstitialDismissed goes back to false 3 s later, so a later onResume hides the
        // progress overlay again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isInterstitialDismissed = false;
            }
        }, 3000L);
    }

    /**
     * Decides how to ask for WRITE_EXTERNAL_STORAGE, with the permissionStatus preference
     * remembering that the app has asked before. First run: no rationale and no flag, so the
     * button requests the permission (code 777). After a denial the system reports a rationale, so
     * the button asks again. No rationale but the flag set, as after a permanent denial, makes the
     * button open the app's settings page (code 888) with permissionPending set.
     */
    public void checkStoragePermission() {
        final SharedPreferences permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                permissionLayout.setVisibility(View.VISIBLE);
                allowAccessButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(
                                MRFilePickerActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                777);
                    }
                });


            } else if (permissionStatus.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {

                permissionLayout.setVisibility(View.VISIBLE);

                allowAccessButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        permissionPending = true;
                        Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent2.setData(uri);
                        startActivityForResult(intent2, 888);
                        Toast.makeText(getBaseContext(),
                                R.string
                                        .grant_permission, Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                permissionLayout.setVisibility(View.VISIBLE);
                allowAccessButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(
                                MRFilePickerActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                777);
                    }
                });
            }

            // Written on every check while access is missing, so the next check can tell a first
            // request from a later one. commit writes synchronously.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            editor.commit();
            return;
        }
        onStoragePermissionGranted();
    }

    /**
     * Acts by the current page title. On browse, refreshList hides the select-all box. On folder
     * it does the same only while showOptionsMenu is set. Every other title calls finishSelection,
     * which is empty in this class.
     */
    public void resetToolbar() {
        if (currentTitle.equals(getString(R.string.browse))) {
            refreshList();
        } else if (currentTitle.equals(getString(R.string.folder))) {
            if (showOptionsMenu)
                refreshList();
            else {
                finishSelection();
            }
        } else if (currentTitle.equals(getString(R.string.all_files))) {
            finishSelection();
        } else {
            finishSelection();
        }
    }

    /**
     * Returns fetchDelay, which is 0 unless changed. Developer mode forces it to 0, but
     * initRemoteConfig builds its settings with developer mode off.
     */
    public long getFetchInterval() {

        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            fetchDelay = 0L;
        }

        return fetchDelay;
    }

    /**
     * Maps the page title to the fragment type expected there. On all files it returns the pager's
     * current item as a MediaListFragment; on folder it returns it as an OutputListFragment and
     * also stores it in currentFragment; on any other title it returns null. A missing pager, a
     * failed cast or a null currentTitle also yields null, so callers must handle null.
     */
    public Fragment getCurrentPageFragment() {
        try {
            if (viewPager == null || pagerAdapter == null)
                return null;
            if (currentTitle.equals(getString(R.string.all_files))) {
                return (MediaListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            } else if (currentTitle.equals(getString(R.string.folder))) {
                return currentFragment = (OutputListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Builds the output-folder list rooted at StoragePaths.rootDir, passing FRAGMENT_ID 0.
     */
    public final Fragment createFolderFragment() {
        Bundle args = new Bundle();
        args.putString("FOLDER_NAME", StoragePaths.rootDir);
        args.putInt("FRAGMENT_ID", 0);
        Fragment folderFragment = new OutputListFragment();
        folderFragment.setArguments(args);
        return folderFragment;
    }

    /**
     * Creates the list on first use, so callers never get null from this getter.
     */
    public ArrayList<MediaFile> getSelectedFiles() {
        return (selectedFiles != null) ? selectedFiles : (selectedFiles = new ArrayList<>());

    }

    /**
     * Sets the flag and clears it 500 ms later on the main looper. The error paths in
     * openVideoCompressor and addFolder clear it sooner, so the user can retry at once.
     */
    public final void lockNavigation() {
        isNavigationLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isNavigationLocked = false;
            }
        }, 500L);
    }

    /**
     * Works only when the current page is a MediaListFragment with a root view. On any other page
     * the cast or the null access throws and the exception is swallowed, so the call does nothing.
     */
    public void hideLoadingIndicator() {

        try {
            View rootView = ((MediaListFragment) getCurrentPageFragment()).rootView;
            if (rootView != null) {
                rootView.findViewById(R.id.loading_indicator).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Must run before checkStoragePermission, which uses permissionLayout and allowAccessButton.
     * The preview, compress and select-all views route to onClick; the unselect-all view uses
     * ConfirmClickListener.
     */
    public final void bindViews() {
        allowAccessButton = (Button) findViewById(R.id.btn_allow_access);
        permissionLayout = (View) findViewById(R.id.ly_permission);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container_mrfilepicker);
        previewButton = (Button) findViewById(R.id.previewBtn);
        selectionActionView = (TextView) findViewById(R.id.selectionActionBtn);
        TextView selectionSizeount = ((TextView) findViewById(R.id.tv_numberofsection));

        unselectAllView = (View) findViewById(R.id.iv_unselectall);
        unselectAllView.setOnClickListener(new ConfirmClickListener(this));
        ConstraintLayout selectionActionBar = (ConstraintLayout) findViewById(R.id.multiSelectionController);
        selectAllCheckBox = (CheckBox) findViewById(R.id.select_all_check);
        selectAllCheckBox.setOnClickListener(this);
        this.previewButton.setOnClickListener(this);
        this.selectionActionView.setOnClickListener(this);
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network it returns false.
     */
    public final boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the system content picker for any MIME type, with multiple selection allowed. Since
     * isAudioMode is false, the result reaches onActivityResult with code 222; codes 111 and 222
     * are processed the same way there.
     */
    public void openFilePicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("*/*");
        startActivityForResult(intent, isAudioMode() ? 111 : 222);
    }

    /**
     * Copies native and banner IDs from ad_data into AdLoader's static fields, sets bannerAdType,
     * and preloads banner and native ads. Only the two 50-height loads can show the banner, and
     * only the one that matches bannerAdType does; the other loads just preload.
     */
    public final void initAds() {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<AdConfig>>() {
        }.getType();
        String adString = getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getString("ad_data", "");
        ArrayList<AdConfig> adList = new ArrayList<>();
        adList = gson.fromJson(adString, listType);


        if (adList != null) {
            for (AdConfig item : adList) {
                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Native_BatchScreenActivity")) {
                    AdLoader.admobNativeUnitId = item.adId;
                    AdLoader.placementId = item.placement;
                }
                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Banner_FilePickerActivity")) {
                    AdLoader.admobBannerUnitId = item.adId;
                    AdLoader.placeholderPlacementId = item.placement;

                }

                // The Banner_FilePickerActivity entry supplies both the banner IDs above and the
                // bannerAdType set here.
                if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Banner_FilePickerActivity")) {

                    bannerAdType = item.frequencyOr(bannerAdType);

                }


            }
        }


        AdLoadHelper.loadGoogleBanner50(getApplicationContext(), AdLoader.admobBannerUnitId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
                if (isLoaded) {

                    // The subscription flag is checked again when the load finishes. The inner
                    // callback empties bannerContainer if the user subscribed while the banner was
                    // loading.
                    if ((bannerAdType == 1 || bannerAdType == 3)
                            && !AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {

                        try {
                            Log.e("ADload", "mrfile show banner request++ ");
                            AdLoader.loadBannerAd(MRFilePickerActivity.this, bannerContainer, bannerAdType, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean isLoaded) {
                                    if (AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {

                                        bannerContainer.removeAllViews();
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        });

        AdLoadHelper.loadGoogleBannerSquare(getApplicationContext(), AdLoader.admobBannerUnitId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
            }
        });

        AdLoadHelper.loadGoogleNativeAd(getApplicationContext(), AdLoader.admobNativeUnitId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
            }
        });

        AdLoadHelper.loadFbNativeAd(getApplicationContext(), AdLoader.placementId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
            }
        });

        AdLoadHelper.loadGoogleNativeAd100(getApplicationContext(), AdLoader.admobNativeUnitId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
            }
        });

        AdLoadHelper.loadFbBanner(getApplicationContext(), "YOUR_PLACEMENT_ID", new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
            }
        });

        AdLoadHelper.loadFbBanner50(getApplicationContext(), AdLoader.placeholderPlacementId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
                if (isLoaded) {

                    // Same rule as the Google load, for types 2 and 4; with the constructor
                    // default of 2, this is the load that shows the banner.
                    if ((bannerAdType == 2 || bannerAdType == 4)
                            && !AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {

                        try {
                            Log.e("ADload", "mrfile show banner request++ ");

                            AdLoader.loadBannerAd(MRFilePickerActivity.this, bannerContainer, bannerAdType, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean isLoaded) {
                                    if (AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {

                                        bannerContainer.removeAllViews();
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        AdLoadHelper.loadFbBannerSquare(getApplicationContext(), AdLoader.placeholderPlacementId, new AdLoadCallback() {
            @Override
            public void onResult(boolean isLoaded) {
            }
        });


    }

    public void clearBannerAds() {
        bannerContainer.removeAllViews();
    }

    /**
     * Returns false for an unknown path or before any selection exists; otherwise returns the
     * stored flag, which is false after a deselection.
     */
    @Override
    public boolean isSelected(String path) {
        if (selectionMap != null && selectionMap.containsKey(path)) {
            return selectionMap.get(path);
        }
        return false;
    }

    /**
     * Synchronized with removeSelectedFile on this activity. It goes through getSelectedFiles, so
     * it also works before the list exists.
     */
    public final synchronized void clearSelectedFiles() {
        getSelectedFiles().clear();
    }

    /**
     * Opens a file list for a folder path, added to the back stack under the name audio_list. A
     * trailing slash is added when missing, then apostrophes become underscores, so "/x/It's"
     * becomes "/x/It_s/".
     */
    @Override
    public void selectByName(String targetPath) {
        if (!isNavigationLocked) {
            lockNavigation();
            targetPath = targetPath.lastIndexOf('/') != (targetPath.length() - 1) ? targetPath + "/" :
                    targetPath;
            String cat = targetPath.replace('\'', '_');

            replaceFragment(createFileListFragment(cat, "", 2, false, isSelectionAllowed()), "audio_list", true);
        }
    }

    /**
     * Returns the text after the last dot: "clip.MP4" gives "MP4", which callers lower-case. With
     * no dot, lastIndexOf gives -1, so the whole string comes back, for example "clip". A null
     * input returns null.
     */
    public final String getFileExtension(String fileURI) {
        if (fileURI == null) {
            return null;
        } else {
            String type = null;
            try {
                type = fileURI.substring(fileURI.lastIndexOf('.') + 1);
            } catch (Exception e) {
                return null;
            }
            return type;
        }
    }

    /**
     * Points the shared Facebook interstitial's listener at this activity. Closing the ad sets
     * isInterstitialDismissed, clears facebookLoading, starts the next load, and then resumes the
     * pending compress action. A load error only clears facebookLoading.
     */
    public final void registerInterstitialListener() {
        if (MRFilePickerActivity.interstitialAdManager == null) {
            return;
        }
        if (InterAdsManager.facebookInterstitial != null) {
            InterAdsManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    isInterstitialDismissed = true;
                    Log.e("InterAdsClass", "LoadInterAD: mrpicker +++");

                    interstitialAdManager.facebookLoading = false;
                    interstitialAdManager.loadFacebookAd();

                    proceedWithSelection();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    interstitialAdManager.facebookLoading = false;

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
    }

    /**
     * Google counterpart of registerInterstitialListener: closing the ad clears googleLoading,
     * starts the next load and calls proceedWithSelection, and a failed load only clears
     * googleLoading.
     */
    public final void registerGoogleInterstitialListener() {
        if (MRFilePickerActivity.interstitialAdManager == null) {
            return;
        }
        if (InterAdsManager.googleInterstitial != null) {
            InterAdsManager.googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    interstitialAdManager.googleLoading = false;

                }

                @Override
                public void onAdClosed() {
                    // Trigger Next Activity when the Ad dismissed
                    isInterstitialDismissed = true;
                    Log.e("InterAdsClass", "LoadInterAD: mrpicker +++");

                    interstitialAdManager.googleLoading = false;
                    interstitialAdManager.loadGoogleAd();

                    proceedWithSelection();
                }
            });
        }
    }

    /**
     * Formats supportedExtensions for display, upper-cased and comma-separated, so "mp4 mkv 3gp"
     * appears as "MP4, MKV, 3GP" under the supported formats heading.
     */
    public void showUnsupportedFilesDialog() {
        DialogManager dialogManager = getScreenModule().getDialogFactory().getDialogManager();
        DialogFactory dialogFactory = getScreenModule().getDialogFactory();
        String extensions = supportedExtensions;
        dialogManager.show(MessageDialog.newInstance(
                String.format("%s \n\n\n%s:\n\n%s",
                        dialogFactory.activity.getString(R.string.unsupported_selected_files),
                        dialogFactory.activity.getString(R.string.supported_file_formats),
                        extensions.toUpperCase().replace(" ", ", ")),
                dialogFactory.activity.getString(R.string.dismiss)),
                "UNSUPPORTED_SELECTED_FILES");
    }

    /**
     * Can be called from any thread. HideProgressIndicatorRunnable hides the overlay again in
     * onStop, and in onResume unless an interstitial has just closed.
     */
    public final void showProgress() {
        runOnUiThread(() -> {
            ((TextView) findViewById(R.id.pbText)).setText(R.string.please_wait);
            findViewById(R.id.indeterminate_progress_indicator).setVisibility(View.VISIBLE);
        });
    }

    public final void updateCurrentFragment() {
        currentFragment = getCurrentPageFragment();

    }

    /**
     * Labels the compress button with the selection count, so three files show
     * getString(R.string.compress) + " (3)". The button is hidden while the selection is empty, so
     * it can only be pressed with at least one file chosen.
     */
    public void updateSelectionController() {
        Log.d("MY_PICKER", "updateSelectionController: ");
        selectionActionView.setText(getString(R.string.compress) + " (" + getSelectedFiles().size() + ")");
        if (getSelectedFiles().size() > 0) {
            selectionActionView.setVisibility(View.VISIBLE);

        } else {
            selectionActionView.setVisibility(View.GONE);

        }
    }

    /**
     * Sets showOptionsMenu and asks the system to rebuild the options menu.
     */
    @Override
    public void clearSelection() {
        showOptionsMenu = true;
        this.invalidateOptionsMenu();
    }

    /**
     * Clears showOptionsMenu and asks the system to rebuild the options menu.
     */
    @Override
    public void resetSelection() {
        showOptionsMenu = false;
        this.invalidateOptionsMenu();
    }

    /**
     * A pending purchase in the current MediaListFragment takes every result and returns early.
     * Codes 111 and 222 show the page's loading indicator and process the picked data on a new
     * thread. Code 999, returned by both compressor launches and by the intermediate screen,
     * clears all selection state and refreshes whichever list is visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentPageFragment() != null && getCurrentPageFragment() instanceof MediaListFragment && ((MediaListFragment) getCurrentPageFragment()).purchasePending) {
            ((MediaListFragment) getCurrentPageFragment()).billingProcessor.handleActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 111 || requestCode == 222) {
            if (resultCode == RESULT_OK) {
                try {
                    View rootView = ((MediaListFragment) getCurrentPageFragment()).rootView;
                    if (rootView != null) {
                        rootView.findViewById(R.id.loading_indicator).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                // Created here as well, because onStoragePermissionGranted can reach this method
                // from checkStoragePermission before onCreate creates mainHandler.
                if (mainHandler == null) {
                    mainHandler = new Handler();
                }

                // Path resolution and metadata reads run off the main thread; their results come
                // back through posts to mainHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        processPickedData(data);
                    }
                }).start();
            }
        }
        //File selection finished
        else if (requestCode == 999) {
            // Empties both the list and the map, then updateSelectionController hides the compress
            // button.
            if (selectedFiles != null)
                selectedFiles.clear();
            if (selectionMap != null)
                selectionMap.clear();

            clearSelectedFiles();
            updateSelectionController();
            MediaListFragment mediaListFragment = (MediaListFragment) getCurrentPageFragment();
            if (mediaListFragment != null) {
                try {
                    // Refreshes the adapter of whichever list is visible, so checkmarks drawn from
                    // the old selection go away; an exception here is only logged.
                    if (mediaListFragment.folderList.getVisibility() == View.VISIBLE) {
                        RecyclerView.Adapter adapter = mediaListFragment.folderAdapter;
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        RecyclerView.Adapter adapter = mediaListFragment.fileAdapter;
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles back in layers: first return to the first tab, then pop a folder page from the
     * output list's child back stack, and only then let the activity handle back.
     */
    @Override
    public void onBackPressed() {
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            return;
        }

        if (currentTitle.equals(getString(R.string.folder))) {
            Fragment f = (OutputListFragment) pagerAdapter.thirdFragment;
            boolean isHandled;
            // The child back stack holds the folder pages opened inside the output list. Popping
            // one of them counts as handling the back press.
            if (f.isAdded() && f.getChildFragmentManager().getBackStackEntryCount() > 0) {
                f.getChildFragmentManager().popBackStack();
                isHandled = true;
            } else {
                isHandled = false;
            }
            if (isHandled) {
                showOptionsMenu = true;
                return;
            }
        }

        // With one entry left, this back press returns to the root list, so the menu flag is set,
        // the select-all box is unchecked, and refreshList hides it before the pop.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 && !isFinishing()) {
            showOptionsMenu = true;
            this.invalidateOptionsMenu();
            setAllSelected(false);
            refreshList();
        }
        getSupportFragmentManager().getBackStackEntryCount();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previewBtn:
                // Preview only shows a toast, and only once a selection list exists.
                if (selectedFiles != null) {
                    Toast.makeText(this, "Previewing file list", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.selectionActionBtn:
                selectedAction = 3;
                // Subscribers skip ads by forcing the frequency to 0. When an ad is shown the
                // method returns at once, and the ad's close callback later calls
                // proceedWithSelection, which sees the 3 set above. If no chosen ad is loaded, the
                // action proceeds without one.
                boolean isSubscribed =
                        getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getBoolean("is_sunscribed", false);

                if (isSubscribed) {
                    compressInterstitialFrequency = 0;
                }
                switch (compressInterstitialFrequency) {
                    case 0:
                        proceedWithSelection();
                        break;
                    case 1:

                        if (interstitialAdManager != null && InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                            return;
                        }

                        proceedWithSelection();
                        break;
                    case 2:
                        if (interstitialAdManager != null && InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                            return;

                        }
                        proceedWithSelection();
                        break;
                    case 3:
                        if (interstitialAdManager != null && InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                            return;
                        }

                        if (interstitialAdManager != null && InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                            return;

                        }
                        proceedWithSelection();
                        break;
                    case 4:

                        if (interstitialAdManager != null && InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                            return;

                        }

                        if (interstitialAdManager != null && InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                            return;
                        }


                        proceedWithSelection();
                        break;
                }
                break;

            case R.id.select_all_check:

                // Select-all walks the folder adapter's cursor from before the first row and
                // reports every row through fragment.listener.onFileSelectionChanged, as a
                // FolderItem or a VideoFile depending on isAudioList. folderFileCount becomes the
                // row count, for example 12 rows give 12.
                if (selectAllCheckBox.isChecked()) {
                    MediaListFragment fragment = (MediaListFragment) getCurrentPageFragment();
                    if (fragment.isMultiSelection) {
                        Cursor cursor = fragment.folderAdapter.getCursor();
                        cursor.moveToPosition(-1);
                        fragment.folderFileCount = cursor.getCount();
                        while (cursor.moveToNext()) {
                            fragment.listener.onFileSelectionChanged(fragment.isAudioList
                                    ? (MediaFile) new FolderItem(cursor)
                                    : (MediaFile) new VideoFile(cursor), true);
                        }

                        fragment.folderAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Unchecking reports every row as a FolderItem with false and sets
                    // folderFileCount to 0. removeSelectedFile matches those items by path, so a
                    // VideoFile added for the same file is still removed.
                    MediaListFragment fragment = (MediaListFragment) getCurrentPageFragment();
                    if (fragment.isMultiSelection) {
                        Cursor cursor = fragment.folderAdapter.getCursor();
                        cursor.moveToPosition(-1);
                        fragment.folderFileCount = 0;
                        while (cursor.moveToNext()) {
                            fragment.listener.onFileSelectionChanged(new FolderItem(cursor), false);
                        }

                        fragment.folderAdapter.notifyDataSetChanged();
                    }

                }

                break;
        }
    }

    /**
     * Sets up the window, ad state and tabs, then starts the permission check. Window features
     * must be requested before setContentView. A fresh InterAdsManager replaces the static one,
     * and for non-subscribers the cached ad_data supplies the interstitial IDs, frequencies and
     * bannerAdType before any fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_file_picker);
        interstitialAdManager = new InterAdsManager(this);
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<AdConfig>>() {
        }.getType();
        if (!getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getBoolean("is_sunscribed", false)) {
            String adString = getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getString("ad_data", "");
            ArrayList<AdConfig> adList = new ArrayList<>();
            adList = gson.fromJson(adString, listType);
            if (adList != null) {
                for (AdConfig item : adList) {
                    if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Home")) {
                        InterAdsManager adManager = interstitialAdManager;
                        adManager.googleAdUnitId = item.adId;
                        adManager.facebookPlacementId = item.placement;
                        this.homeInterstitialFrequency = item.frequencyOr(this.homeInterstitialFrequency);
                    }
                    if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Compressedfile")) {
                        this.compressedInterstitialFrequency = item.frequencyOr(this.compressedInterstitialFrequency);
                    }
                    if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Browse")) {
                        this.browseInterstitialFrequency = item.frequencyOr(this.browseInterstitialFrequency);
                    }
                    if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Interstitial_MRFilePickerActivity_Compress_btn")) {
                        this.compressInterstitialFrequency = item.frequencyOr(this.compressInterstitialFrequency);
                    }
                    if (item != null && item.key != null && item.adId != null && item.placement != null && item.key.equalsIgnoreCase("Banner_FilePickerActivity")) {
                        bannerAdType = item.frequencyOr(bannerAdType);
                    }
                }
            }
        }
        updateManager = AppUpdateManagerFactory.create(this);
        // tabTitles[0] becomes the starting currentTitle. The adapter also receives
        // reorderedTabTitles, which has the first two titles swapped.
        tabTitles = new String[]{getString(R.string.all_files),
                getString(R.string.browse),
                getString(R.string.folder)};
        currentTitle = tabTitles[0];
        reorderedTabTitles = new String[]{getString(R.string.browse),
                getString(R.string.all_files),
                getString(R.string.folder)};
        // Restored state takes priority over the launch extras and brings canAddFragment back as
        // false. A missing REQUESTED_FOR extra leaves requestedFor null.
        if (savedInstanceState != null) {
            canAddFragment = savedInstanceState.getBoolean("can_add_frag");
            requestedFor = (CompressorKind) savedInstanceState.getSerializable("requested_for");
        } else if (getIntent().getExtras() != null) {
            requestedFor = (CompressorKind) getIntent().getExtras().get("REQUESTED_FOR");
        }
        bindViews();
        checkStoragePermission();
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        // Splash launches refresh remote config when online. Without cached ad_data the fetch is
        // required, so an offline launch shows the retry dialog; with cached data, an offline
        // launch just keeps the cache.
        if (getIntent() != null && getIntent().hasExtra("is_from_splash")) {
            if (getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getString("ad_data", "").isEmpty()) {
                if (!hasNetworkConnection()) {
                    showNoInternetDialog();
                } else {
                    initRemoteConfig();
                }
            } else if (hasNetworkConnection()) {
                initRemoteConfig();
            }
        } else {
            // Launches that do not come from the splash screen use the cached settings: the banner
            // is shown with the bannerAdType parsed above.
            if (!AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {
                try {
                    Log.e("ADload", "mrfile show banner request++ ");
                    AdLoader.loadBannerAd(this, bannerContainer, bannerAdType, new AdLoadCallback() {
                        @Override
                        public void onResult(boolean isLoaded) {
                            if (AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {
                                bannerContainer.removeAllViews();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An ad that has already loaded only needs its listener pointed here; otherwise a load
            // starts first. Either way, closing the ad resumes proceedWithSelection.
            if (interstitialAdManager != null) {
                InterstitialAd facebookInterstitial = InterAdsManager.facebookInterstitial;
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    registerInterstitialListener();
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: mrpicker +++");
                    interstitialAdManager.loadFacebookAd();
                    registerInterstitialListener();
                }
                com.google.android.gms.ads.InterstitialAd googleInterstitial = InterAdsManager.googleInterstitial;
                if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                    registerGoogleInterstitialListener();
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: mrpicker +++");
                    interstitialAdManager.loadGoogleAd();
                    registerGoogleInterstitialListener();
                }
            }
        }
        // Assigned at the end of onCreate, before onStart registers this activity with it.
        eventBus = EventBus.getDefault();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the positive button of the dialog tagged PROCESS_ON_GOING_WARNING, shown by
     * onStoragePermissionGranted, finishes the activity; other tags and buttons are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ButtonResult result) {
        if (result.tag.equals("PROCESS_ON_GOING_WARNING")) {
            switch (result.type) {
                case POSITIVE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same requested_for value that onCreate already took from the bundle.
        requestedFor = (CompressorKind) savedInstanceState.getSerializable("requested_for");
    }

    /**
     * Each getAppUpdateInfo call returns a task, and the success listener passes the result to
     * onSuccess's update handling. Afterwards the progress overlay is hidden unless an
     * interstitial has just closed, and both interstitial listeners are pointed at this instance
     * again, replacing whatever listener they held.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateManager.getAppUpdateInfo();
        updateManager.getAppUpdateInfo().addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) MRFilePickerActivity.this);

        updateManager.getAppUpdateInfo().addOnCompleteListener((OnCompleteListener<AppUpdateInfo>) this);
        updateManager.getAppUpdateInfo().addOnFailureListener((OnFailureListener) this);

        if (!isInterstitialDismissed)
            runOnUiThread(new HideProgressIndicatorRunnable(MRFilePickerActivity.this));

        registerGoogleInterstitialListener();

        registerInterstitialListener();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always saves false, so the recreated activity skips the pager setup. requestedFor is
        // stored as a Serializable.
        outState.putBoolean("can_add_frag", false);
        outState.putSerializable("requested_for", requestedFor);
    }

    // Register EventBus
    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivers ButtonResult and VideoProcessProgressEvent to this activity only
        // between this registration and the unregister call in onStop.
        eventBus.register(this);
    }

    // Unregister Eventbus
    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress overlay whenever the screen stops, for example once another activity
        // covers it.
        runOnUiThread(new HideProgressIndicatorRunnable(MRFilePickerActivity.this));

        eventBus.unregister(this);
    }

    /**
     * Drops the output list's action-mode reference after its selection ends; this only applies
     * while the folder page is current.
     */
    @Override
    public void onSelectionCleared() {
        updateCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof OutputListFragment) {
                if (((OutputListFragment) currentFragment).actionMode != null)
                    ((OutputListFragment) currentFragment).actionMode = null;

            }
        }
    }

    @Override
    public void beginSelection() {
        // Shown while a multi-selection is active. refreshList makes it INVISIBLE again, which
        // keeps its space in the layout.
        selectAllCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshList() {
        selectAllCheckBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns the checked rows of the output list into MediaStore content URIs and opens a share
     * chooser. Each key in selectionRegistry is a cursor position, and the row's _id is appended
     * to the external files content URI. After the chooser is started, the list's action mode is
     * finished.
     */
    @Override
    public void onShareRequest(SparseBooleanArray selectionRegistry) {
        updateCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof OutputListFragment) {
                OutputListFragment outputListFragment = (OutputListFragment) currentFragment;
                ArrayList<Uri> uris = new ArrayList<>();
                // Runs from the last registry entry to the first, so the URIs are listed in
                // descending position order.
                for (int i = selectionRegistry.size() - 1; i >= 0; i--) {
                    if (selectionRegistry.valueAt(i)) {
                        outputListFragment.cursor.moveToPosition(selectionRegistry.keyAt(i));
                        Uri uri = null;
                        Cursor cursor = outputListFragment.cursor;
                        if (cursor != null) {
                            cursor.getString(cursor.getColumnIndex("title"));
                            cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                            uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),
                                    cursor.getInt(cursor.getColumnIndex("_id")));
                            cursor.getInt(cursor.getColumnIndex("duration"));
                            cursor.getInt(cursor.getColumnIndex("media_type"));
                            cursor.getString(cursor.getColumnIndex("_data"));
                        }
                        uris.add(uri);
                    }
                }
                Context context = outputListFragment.getContext();
                // One URI goes under EXTRA_STREAM with ACTION_SEND, and more as a list with
                // ACTION_SEND_MULTIPLE.
                Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
                intent.setType("audio/*, video/*");
                if (uris.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                context.startActivity(Intent.createChooser(intent, "Share via"));
                androidx.appcompat.view.ActionMode actionMode = outputListFragment.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    }

    @Override
    public void onDeleteRequest(SparseBooleanArray selectionRegistry) {
        Log.d("TEST", "deleteRows: ");

        updateCurrentFragment();
        if (currentFragment != null) {
            // Deletion is handled by the output list itself, and only when it is the current page.
            if (currentFragment instanceof OutputListFragment)
                ((OutputListFragment) currentFragment).deleteSelectedFiles(selectionRegistry);

        }
    }

    public final synchronized void removeSelectedFile(MediaFile file) {
        // This tries an exact object match first. Otherwise it removes the first entry with the
        // same path, so a FolderItem built by the deselect-all branch of onClick can remove a
        // VideoFile that was added for the same file.
        if (getSelectedFiles().contains(file)) {
            getSelectedFiles().remove(file);
            return;
        }
        ArrayList<MediaFile> removeList = new ArrayList<>();
        for (MediaFile mediaFile : getSelectedFiles()) {
            if (mediaFile.path.equals(file.path)) {
                removeList.add(mediaFile);
                break;
            }
        }
        for (MediaFile mediaFile : removeList) {
            getSelectedFiles().remove(mediaFile);
        }
    }

    /**
     * Receives the update info requested in onResume. Both isUpdateTypeAllowed results are only
     * logged; they do not affect which branch is taken.
     */
    @Override
    public void onSuccess(AppUpdateInfo info) {

        Log.e("MRFilePickerActivity", "onSuccess: " + info.isUpdateTypeAllowed(0));
        Log.e("MRFilePickerActivity", "onSuccess: " + info.isUpdateTypeAllowed(1));

        AppUpdateInfo updateInfo = info;
        int updateAvailability = updateInfo.updateAvailability();
        // Availability 3 starts the flow with type 1 straight away. Otherwise, an install status
        // of 11 shows the restart snackbar. Availability 2 is compared against the thresholds below.
        if (updateAvailability == 3) {
            startUpdateFlow(info, 1);
        } else if (updateInfo.installStatus() == 11) {
            // -2: shown until dismissed
            Snackbar sb = Snackbar.make(findViewById(R.id.main_layout), R.string.update_successfully_msg, -2);
            InAppUpdateClickListener restartListener = new InAppUpdateClickListener(MRFilePickerActivity.this);
            sb.setAction(R.string.restart, restartListener);
            int color = getResources().getColor(R.color.snackbarActionColor);
            sb.setActionTextColor(color);
            sb.show();
        } else if (updateAvailability == 2) {
            Log.e("MRFilePickerActivity", "onSuccess: " + "versioncode++" + compulsoryVersion);
            // compulsory_version is the value stored by the remote config completion; before any
            // fetch, 9 is used.
            int version = getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).getInt("compulsory_version", 9);
            Log.e("MRFilePickerActivity", "onSuccess: version++" + version);
            try {
                // The flow is forced when the available version is at or below compulsoryVersion or
                // the stored compulsory_version; only a higher one gets the optional dialog. With
                // both thresholds at 9, 8 forces the flow and 12 shows the dialog. Any exception
                // also forces the flow.
                if (info.availableVersionCode() <= compulsoryVersion) {
                    startUpdateFlow(info, 1);
                } else if (info.availableVersionCode() <= version) {
                    startUpdateFlow(info, 1);
                } else {
                    showUpdateDialog(this, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                startUpdateFlow(info, 1);
            }
        }
    }

    // Heavy operation on Background Thread
    public void processPickedData(Intent data) {
        // Runs on the worker thread started by onActivityResult, and does nothing without storage
        // permission. A multi-file pick arrives in ClipData, and each URI is processed with
        // isFromIntent false, which silently drops files that cannot be resolved, are missing, or
        // have an unsupported extension. A single pick through getData uses true, so each failure
        // gets a toast.
        Log.e("MRFilePickerActivity", "processData: +++");

        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                SubscriptionType subscriptionStatus = AppUtils.subscriptionType;
                SubscriptionType freeType = SubscriptionType.FREE;
                for (int i = 0; i < count; i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    processPickedUri(uri, false);
                }
                // Views are touched on the main thread, after the files this pick added.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingIndicator();
                    }
                });
            } else {
                final Uri uri = data.getData();
                processPickedUri(uri, true);
            }

            // Posted last, so on the main queue it runs after the per-file posts made above. A
            // non-empty selection goes through handleSelection; an empty one gets the
            // unsupported-files dialog.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!getSelectedFiles().isEmpty()) {
                        handleSelection();
                    } else {
                        showUnsupportedFilesDialog();

                    }
                }
            });

        }


    }

    /**
     * FRAGMENT_ID 0 shows the all-files label and any other id shows the folder label, when
     * titleView is set.
     */
    @Override
    public void setFragmentMode(int FRAGMENT_ID) {
        if (titleView != null) {
            titleView.setText(FRAGMENT_ID == 0 ? getString(R.string.all_files) : getString(R.string.folder));
        }
    }

    /**
     * Starts VideoCompressorActivity with code 999 for one file whose extension is supported. A
     * null file or a null extension clears the lock at once and shows an error toast. An
     * unsupported extension only shows a toast and leaves the lock to expire after 500 ms.
     */
    @Override
    public void openVideoCompressor(MediaFile media) {
        if (!isNavigationLocked) {
            lockNavigation();
            Intent i = new Intent(this, VideoCompressorActivity.class);

            String extension;
            if (media != null) {
                extension = getFileExtension(media.path);
            } else {
                extension = "~";
            }
            if (media == null || extension == null) {
                isNavigationLocked = false;
                Toast.makeText(this, "Error selecting file\nPlease try another one.", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, "/dcim/a.MOV" gives "MOV", lower-cased to "mov", which is in the list,
            // so the compressor opens.
            if (supportedExtensions.contains(extension.toLowerCase())) {

                showProgress();
                i.putExtra("path", media.path);
                i.putExtra("name", media.getName());
                i.putExtra("duration", media.duration);
                i.putExtra("requested_for", requestedFor);
                i.putExtra("SELECTED_FILE", media);
                i.putExtra("file_uri", media.uri.toString());
                startActivityForResult(i, 999);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitialDismissed = false;
                    }
                }, 3000L);

            } else {
                Toast.makeText(this, getString(R.string.unsupported_file_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the optional-update dialog. It cannot be cancelled, so only its buttons or the
     * back-key listener close it. The update button receives info through
     * DismissAndOpenClickListener. Nothing is shown while the activity is finishing or while this
     * dialog is already showing.
     */
    public void showUpdateDialog(Context context, final AppUpdateInfo info) {

        updateDialog = new Dialog(context, R.style.ThemeWithCorners);
        updateDialog.setContentView(R.layout.updateapp_dialog);
        updateDialog.setCancelable(false);
        TextView txtdesc = (TextView) updateDialog.findViewById(R.id.txtDescription);
        updateDialog.setOnKeyListener(new FilePickerBackKeyListener(MRFilePickerActivity.this));

        Button btncancel = (Button) updateDialog.findViewById(R.id.btncancel);
        btncancel.setOnClickListener(new DialogDismissClickListener(MRFilePickerActivity.this));

        Button btnupdate = (Button) updateDialog.findViewById(R.id.btnupdate);
        btnupdate.setOnClickListener(new DismissAndOpenClickListener(MRFilePickerActivity.this, info));

        if (!isFinishing()) {
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    /**
     * Counts selected files directly inside folderPath. With folderPath "/m/": "/m/a.mp4" -> true
     * leaves "a.mp4" after the prefix and is counted; "/m/sub/b.mp4" leaves "sub/b.mp4" and is not
     * counted; a path mapped to false is never counted.
     */
    @Override
    public int getSelectedCountInFolder(String folderPath) {
        Map<String, Boolean> map = selectionMap;
        int count = 0;
        if (map != null) {
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                String key = entry.getKey();
                // Only count direct children of the folder
                if (entry.getValue().booleanValue() && key.contains(folderPath)
                        && !entry.getKey().substring(folderPath.length()).contains("/")) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void setSelectionVisible(boolean b) {
        if (b) {
            SubscriptionType type = SubscriptionType.FREE;
        }
    }

    /**
     * Starts the Play update flow with request code 1234 on a new thread. A SendIntentException is
     * only logged, and the app carries on without the update.
     */
    public final void startUpdateFlow(final AppUpdateInfo appUpdateInfo, final int updateType) {
        final Activity activity = this;

        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    updateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, 1234);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
        })).start();
    }

    /**
     * Packs the parameters under the fragment's keys: showAll as IS_FOLDER, overrideTitle as
     * SEARCH_TERM, currentPosition as FRAGMENT_ID and onlyEssentialFiles as IS_MULTI_SELECTION,
     * with IS_AUDIO_LIST taken from isAudioMode. The option listener set here opens the system
     * picker.
     */
    public final Fragment createFileListFragment(String rootPath, String overrideTitle, int currentPosition, boolean
            showAll, boolean onlyEssentialFiles) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FOLDER", showAll);
        bundle.putBoolean("IS_AUDIO_LIST", isAudioMode());
        bundle.putString("FOLDER_NAME", rootPath);
        bundle.putString("SEARCH_TERM", overrideTitle);
        bundle.putInt("FRAGMENT_ID", currentPosition);
        bundle.putBoolean("IS_MULTI_SELECTION", onlyEssentialFiles);
        MediaListFragment listFragment = new MediaListFragment();
        listFragment.setArguments(bundle);
        listFragment.selectionListener = new OptionFragment.OnOptionClickListener() {
            @Override
            public void onOptionSelected() {
                openFilePicker();
            }
        };
        return listFragment;
    }

    public final void replaceFragment(Fragment nextFragment, String title, boolean overrideParentActivity) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Replaces the content of fragment_container and tags it with title; that title is also
        // the back-stack name onMenuItemSelected pops by.
        transaction.replace(R.id.fragment_container, nextFragment, title);
        // With the flag set, the transaction goes on the back stack under title.
        if (overrideParentActivity) {
            transaction.addToBackStack(title);
        }
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * ALL_FILES first pops the back stack down to and including the all_file_list entry (flag 1),
     * then shows a fresh list without adding a back-stack entry. FOLDER swaps in the output list.
     * Any other action opens the system picker.
     */
    @Override
    public void onMenuItemSelected(Action past) {
        if (past == Action.ALL_FILES) {
            getSupportFragmentManager().popBackStack("all_file_list", 1);
            replaceFragment(createFileListFragment("", "", 11, false,
                    isSelectionAllowed()), "all_file_list", false);

        } else if (past == Action.FOLDER) {
            replaceFragment(createFolderFragment(), "folder_list", false);
        } else {
            openFilePicker();
        }

    }

    /**
     * Same checks, lock handling and extras as openVideoCompressor, except that the extension is
     * cut inline and the whole selectedFiles list goes under SELECTED_FILES instead of one file
     * under SELECTED_FILE. handleSelection and processPickedUri call it only in audio mode, which
     * is off in this class.
     */
    @Override
    public void addFolder(MediaFile media) {
        if (!isNavigationLocked) {
            lockNavigation();
            Intent i = new Intent(this, VideoCompressorActivity.class);

            String extension;
            if (media != null) {
                String path = media.path;
                try {
                    extension = path.substring(path.lastIndexOf('.') + 1, path.length());
                } catch (Exception e) {
                    e.printStackTrace();
                    extension = null;
                }
            } else {
                extension = "~";
            }
            if (media == null || extension == null) {
                isNavigationLocked = false;
                Toast.makeText(this, "Error selecting file\nPlease try another one.", Toast.LENGTH_SHORT).show();
                return;
            }
            if (supportedExtensions.contains(extension.toLowerCase())) {

                showProgress();
                i.putExtra("path", media.path);
                i.putExtra("name", media.getName());
                i.putExtra("duration", media.duration);
                i.putExtra("requested_for", requestedFor);
                i.putExtra("SELECTED_FILES", selectedFiles);
                i.putExtra("file_uri", media.uri.toString());
                startActivityForResult(i, 999);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitialDismissed = false;
                    }
                }, 3000L);

            } else {
                Toast.makeText(this, getString(R.string.unsupported_file_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps selectedFiles and selectionMap in step. A file is appended only when its path is not
     * already marked true, so reporting "/m/a.mp4" as selected twice leaves one entry. Deselecting
     * removes the entry by object or by path, and the map keeps "/m/a.mp4" -> false. The compress
     * button label is updated afterwards.
     */
    @Override
    public void onFileSelectionChanged(MediaFile file, boolean met) {
        if (selectionMap == null) {
            selectionMap = new HashMap<>();
        }
        if (met) {
            if (!(selectionMap.containsKey(file.path)) || !selectionMap.get(file.path)) {
                getSelectedFiles().add(file);
            }
        } else {
            removeSelectedFile(file);
        }
        selectionMap.put(file.path, met);
        this.updateSelectionController();

    }

    /**
     * VideoFile variant of onFileSelectionChanged, with the same duplicate and removal rules.
     */
    @Override
    public void addFile(VideoFile file, boolean met) {
        if (selectionMap == null) {
            selectionMap = new HashMap<>();
        }
        if (met) {
            if (!(selectionMap.containsKey(file.path)) || !selectionMap.get(file.path)) {
                getSelectedFiles().add(file);
            }
        } else {
            removeSelectedFile(file);
        }
        selectionMap.put(file.path, met);
        this.updateSelectionController();
    }

    /**
     * setChecked does not fire the box's OnClickListener, so this only changes the box; it neither
     * selects nor clears any files.
     */
    @Override
    public void setAllSelected(boolean selected) {
        selectAllCheckBox.setChecked(selected);
    }

    /**
     * Serialises the list with the adapters registered for MediaFile and Uri, using the list's
     * runtime class as the type. A null list writes the JSON literal null, and an IOException is
     * rethrown as JsonIOException.
     */
    public final void saveSelectedFiles(ArrayList<MediaFile> files) {
        FileDataStore fileDataStore = new FileDataStore();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(MediaFile.class, new MediaFileAdapter());
        gsonBuilder.registerTypeAdapter(Uri.class, new UriAdapter());
        Gson gson = gsonBuilder.create();
        // Serialise the selection to JSON with the registered adapters
        String json;
        if (files == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(jsonNull, gson.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            Class listClass = files.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(files, listClass, gson.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        // The JSON is written under StoragePaths.selectedFilesPath, and handleSelection calls this
        // before starting the next screen.
        fileDataStore.writeFile(json, StoragePaths.selectedFilesPath);
    }

    /**
     * Resolves one picked URI to a file path, builds a VideoFile (a FolderItem in audio mode) with
     * its path, name, size in bytes and duration, and adds it on the main thread. If
     * FilePathResolver throws, filePath stays null. With isFromIntent false, an unresolved,
     * missing or unsupported file matches no branch and is skipped silently.
     */
    public void processPickedUri(Uri uri, boolean isFromIntent) {
        String filePath = null;
        try {
            filePath = FilePathResolver.getPath(MRFilePickerActivity.this, uri);
        } catch (Exception ieo) {
        }

        // Only isFromIntent picks can reach the null-path and missing-file branches below; other
        // picks already passed these checks.
        if (isFromIntent || (filePath != null && new File(filePath).exists() &&
                supportedExtensions.contains(getFileExtension(filePath).toLowerCase()))) {
            if (filePath == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingIndicator();

                        runOnUiThread(() -> {
                            Toast.makeText(MRFilePickerActivity.this,
                                    getString(R.string.default_file_picker_error_msg),
                                    Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            } else if (!(new File(filePath).exists())) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingIndicator();

                        runOnUiThread(() -> {
                            Toast.makeText(MRFilePickerActivity.this,
                                    getString(R.string.invalid_file),
                                    Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            } else {
                String extension = getFileExtension(filePath);
                if (extension != null && supportedExtensions.contains(extension.toLowerCase())) {
                    File file = new File(filePath);
                    MediaMetadataRetriever metaRetriver;
                    metaRetriver = new MediaMetadataRetriever();

                    // If reading metadata from the URI or the path throws, the file is not added.
                    // The retriever is released either way below.
                    try {
                        metaRetriver.setDataSource(MRFilePickerActivity.this, uri);
                        metaRetriver.setDataSource(filePath);
                        if (isAudioMode()) {
                            String durationStr =
                                    metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            final String path = file.getAbsolutePath();
                            final String name = file.getName();
                            final String size = String.valueOf(file.length());
                            // A missing duration counts as 0, so a file without a duration tag
                            // becomes an item with duration 0.
                            if (durationStr == null) {
                                durationStr = String.valueOf(0);
                            }
                            final FolderItem item = new FolderItem(path, name,
                                    size, uri, Integer.parseInt(durationStr));
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    getSelectedFiles().add(item);
                                    if (isSelectionAllowed()) {
                                        updateSelectionController();

                                    } else {
                                        addFolder(item);
                                    }
                                    if (isFromIntent) {
                                        hideLoadingIndicator();
                                    }
                                }
                            });
                        } else {
                            String durationStr =
                                    metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            final String path = file.getAbsolutePath();
                            final String name = file.getName();
                            final String size = String.valueOf(file.length());

                            if (durationStr == null) {
                                durationStr = String.valueOf(0);
                            }
                            try {
                                final VideoFile file2 = new VideoFile(path, name,
                                        size, uri, Integer.parseInt(durationStr));
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With selection allowed, which is always the case here,
                                        // the file only joins the selection; processPickedData's
                                        // final post then opens it or the intermediate screen.
                                        getSelectedFiles().add(file2);
                                        if (isSelectionAllowed()) {
                                            updateSelectionController();

                                        } else {
                                            openVideoCompressor(file2);
                                        }
                                        if (isFromIntent) {
                                            hideLoadingIndicator();
                                        }
                                    }
                                });
                            } catch (NumberFormatException nfe) {
                                Log.e("MRFilePickerActivity", "gatherRequiredInfo: " + "extractMetadata2++" +
                                        "" + durationStr);
                                nfe.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        metaRetriver.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingIndicator();
                            runOnUiThread(() -> {
                                Toast.makeText(MRFilePickerActivity.this, getString(R.string.unsupported_file_msg),
                                        Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * This class always returns false, so picked files become VideoFile items and open through
     * openVideoCompressor.
     */
    @Override
    public boolean isAudioMode() {
        // Also fixes IS_AUDIO_LIST to false in every list created by createFileListFragment.
        return false;
    }

    public boolean validateSelection() {
        return false;
    }

    public boolean isSelectionAllowed() {
        // Returning true makes picked files join the selection instead of opening at once, and
        // makes new file lists multi-select.
        return true;
    }

    @Override
    public void onComplete(Task<AppUpdateInfo> task) {

    }

    /**
     * A failed update-info lookup leaves the screen unchanged; no dialog or update flow starts.
     */
    @Override
    public void onFailure(Exception exception) {

    }

    public void resetFiles() {

    }

    @Override
    public void finishSelection() {
    }

    /**
     * Subscribed while the activity is started, but takes no action on progress events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoProcessProgressEvent videoProcessProgressEvent) {
    }

    @Override
    public void clearFileList() {

    }
}
