/*
 * Builds the video compressor screen from its layout, wires each control to a listener, and turns
 * user actions into calls on the registered CompressorListener objects. For users who are not
 * subscribed it also preloads Facebook and Google interstitials through the static manager on
 * MRFilePickerActivity and loads a banner. The compress button runs through CompressClickListener,
 * which may show an interstitial first. The no-ad path and the Facebook dismissal callback both
 * end in onAdClosed, which posts onCompressBtnClicked to listeners. interstitialMode and
 * bannerShowMode are shared state: the click handler and loadBannerAd read them, and loadBannerAd
 * can overwrite both from the stored ad configuration.
 */
package app.compress.screen;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import ads.AdLoadCallback;
import ads.AdLoader;
import app.model.AdConfig;
import app.ui.base.ViewEvent;
import app.ui.base.view.ListenerRegistry;
import app.ui.spinner.SpinnerAdapter;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * ListenerRegistry's getListeners() supplies the listeners that every callback below loops over.
 * Each loop sees the listeners registered at the moment the event fires.
 */
public class VideoCompressorScreenView extends ListenerRegistry<CompressorScreenContract.CompressorListener> implements CompressorScreenContract {

    //region views
    public ImageView backButton;
    /**
     * Fields are public because the listener classes in this package, such as
     * ResolutionRadioListener and CompressClickListener, read and change them directly.
     */
    public TextView progressText;
    public TextView fileNameText;
    public TextView fileDurationText;
    public TextView videoResolutionText;
    public TextView fileSizeText;
    public TextView estimatedSizeText;
    public TextView resolutionSeekText;
    public TextView bitrateSeekText;
    public TextView percentText;
    public TextView bitratePercentageText;
    public TextView sizeHintText;
    public ImageView thumbnailImage;
    public CheckBox checkBox;
    public CheckBox checkBoxHighQuality;
    public Spinner resolutionSpinner;
    public Spinner spinnerFormat;
    public SeekBar resolutionSeekBar;
    public SeekBar bitrateSeekBar;
    public View progressIndicator;
    public View fabBtnCompress;
    public ConstraintLayout seekBarContainer;
    public ConstraintLayout estimatedSizeContainer;
    public ConstraintLayout fileDetailsContainer;
    public View mainLayout;
    public ConstraintLayout multipleContainer;

    public SpinnerAdapter resolutionSpinnerAdapter;
    public SpinnerAdapter formatSpinnerAdapter;
    /**
     * Not assigned in this class. CompressClickListener passes it to AppUtils.getBoolean for the
     * subscription check, while the constructor and loadBannerAd use the application context
     * instead.
     */
    public Activity activity;

    public ViewPager imageSlider;
    public View previousButton, nextButton;
    public LinearLayout fabContainer;

    public TextView smallFileHintText, mediumFileHintText, largeFileHintText,
            highQualityHintText, smallHqHintText, mediumHqHintText;

    public RadioButton customResolutionRadio, highQualityRadio, largeFileRadio, lossyFileRadio,
            mediumFileRadio, mediumHqRadio, smallFileRadio, smallHqRadio;

    /**
     * interstitialMode picks the ad order in CompressClickListener (0 none, 1 Google, 2 Facebook,
     * 3 Google then Facebook, 4 Facebook then Google), and bannerShowMode is handed to
     * AdLoader.loadBannerAd. Both start at 2, and loadBannerAd may replace them from the ad_data
     * configuration. The click handler sets interstitialMode to 0 for subscribers.
     */
    public int bannerShowMode = 2, interstitialMode = 2;

    //endregion

    public VideoCompressorScreenView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add view to the parent itself.
        view = inflater.inflate(R.layout.layout_video_compressor, parent, false);
        // For non-subscribers the ad configuration loader is posted rather than run, so it runs on
        // a later pass of the message loop, after this constructor has found and bound every view.
        // new Handler() binds to the calling thread's Looper, so the view must be built on a
        // thread that has one.
        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            Handler handler = new Handler();
            handler.post(new AdConfigLoader(this));
        }

        //region Map
        backButton = (ImageView) findView(R.id.btn_back);
        // Each cast below assumes the layout's view with that id has the matching type; a mismatch
        // throws ClassCastException during construction.
        progressIndicator = findView(R.id.progress_indicator);
        progressText = (TextView) findView(R.id.pbText);

        fileNameText = (TextView) findView(R.id.tv_file_name);
        fileDurationText = (TextView) findView(R.id.tv_file_duration);
        videoResolutionText = (TextView) findView(R.id.tv_video_resolution);
        fileSizeText = (TextView) findView(R.id.tv_file_size);
        estimatedSizeText = (TextView) findView(R.id.tv_estimated_size);
        resolutionSeekText = (TextView) findView(R.id.tv_sb_resolution);
        bitrateSeekText = (TextView) findView(R.id.tv_sb_bitrate);
        percentText = (TextView) findView(R.id.tv_resolution_percentage);
        bitratePercentageText = (TextView) findView(R.id.tv_bitrate_percentage);
        sizeHintText = (TextView) findView(R.id.tv_size_hint_msg);
        thumbnailImage = (ImageView) findView(R.id.iv_thumbnail);
        mainLayout = findView(R.id.main_layout);

        checkBox = (CheckBox) findView(R.id.cb_custom);
        checkBoxHighQuality = (CheckBox) findView(R.id.cb_high_quality);

        resolutionSpinner = (Spinner) findView(R.id.spinner_resolution);
        spinnerFormat = (Spinner) findView(R.id.spinner_format);

        resolutionSeekBar = (SeekBar) findView(R.id.sb_resolution);
        bitrateSeekBar = (SeekBar) findView(R.id.sb_bitrate);

        fabBtnCompress = findView(R.id.btn_compress);
        // CompressClickListener reads the screen's fields only when clicked, so passing it this
        // before the remaining fields are assigned does not depend on them yet.
        fabBtnCompress.setOnClickListener(new CompressClickListener(this));

        seekBarContainer = (ConstraintLayout) findView(R.id.resolution_bitrate_seek_bar_container);
        estimatedSizeContainer = (ConstraintLayout) findView(R.id.estimated_size_container);
        fileDetailsContainer = (ConstraintLayout) findView(R.id.input_file_details_container_main);
        multipleContainer = (ConstraintLayout) findView(R.id.main_multiplecontainer);

        imageSlider = (ViewPager) findView(R.id.imageSlidder);
        previousButton = findView(R.id.iv_previous);
        nextButton = findView(R.id.iv_next);
        fabContainer = (LinearLayout) findView(R.id.fab_btn_container);

        smallFileHintText = (TextView) findView(R.id.tv_hint_rb_small_file);
        mediumFileHintText = (TextView) findView(R.id.tv_hint_rb_medium_file);
        largeFileHintText = (TextView) findView(R.id.tv_hint_rb_large_file);
        highQualityHintText = (TextView) findView(R.id.tv_hint_rb_high_quality_file);
        smallHqHintText = (TextView) findView(R.id.tv_hint_rb_small_hq_file);
        mediumHqHintText = (TextView) findView(R.id.tv_hint_rb_medium_hq_file);

        customResolutionRadio = (RadioButton) findView(R.id.rb_custom_resolutions);
        highQualityRadio = (RadioButton) findView(R.id.rb_high_quality_file);
        largeFileRadio = (RadioButton) findView(R.id.rb_large_file);
        lossyFileRadio = (RadioButton) findView(R.id.rb_lossy_file);
        mediumFileRadio = (RadioButton) findView(R.id.rb_medium_file);
        mediumHqRadio = (RadioButton) findView(R.id.rb_medium_hq_file);
        smallFileRadio = (RadioButton) findView(R.id.rb_small_file);
        smallHqRadio = (RadioButton) findView(R.id.rb_small_hq_file);

        //endregion
        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            // Preloading runs only when the shared manager on MRFilePickerActivity exists. For
            // each network, a loaded interstitial just gets this screen's listener; otherwise a
            // load is requested first and the listener is attached right after.
            // setFbInterstitialListener does nothing while facebookInterstitial is null, and
            // CompressClickListener attaches both listeners again on each non-subscriber click, so
            // a listener missed here is set before an ad is shown.
            if (MRFilePickerActivity.interstitialAdManager != null) {
                if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial != null) {
                    if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial.isAdLoaded()) {
                        setFbInterstitialListener();
                    } else {
                        Log.e("InterAdsClass", "LoadInterAD: videocompress +++");
                        MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                        setFbInterstitialListener();
                    }

                } else {
                    Log.e("InterAdsClass", "LoadInterAD: videocompress +++");
                    MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                    setFbInterstitialListener();
                }
                // Mirrors the Facebook branch above. Whether googleInterstitial.isLoaded() returns true
                // decides if a new load is requested before the listener is attached.
                if (MRFilePickerActivity.interstitialAdManager.googleInterstitial != null) {
                    if (MRFilePickerActivity.interstitialAdManager.googleInterstitial.isLoaded()) {
                        setGoogleInterstitialListener();
                    } else {
                        Log.e("InterAdsClass", "LoadInterAD: videocompress +++");
                        MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                        setGoogleInterstitialListener();
                    }
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: videocompress +++");
                    MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                    setGoogleInterstitialListener();
                }
            }
        }

        //region bind
        bindCheckBoxListener(checkBox, ViewEvent.CUSTOM_CHECKBOX_CHANGED);
        bindCheckBoxListener(checkBoxHighQuality, ViewEvent.HIGH_QUALITY_CHECKBOX_CHANGED);
        // Each seek bar listener captures its ViewEvent, which later decides whether progress goes
        // to updateProgress or to updateLossyProgress.
        bindSeekBarListener(resolutionSeekBar, ViewEvent.ON_RESOLUTION_SEEK_BAR_CHANGED);
        bindSeekBarListener(bitrateSeekBar, ViewEvent.ON_BITRATE_SEEK_BAR_CHANGED);

        // Each radio has its own listener class; the custom resolution one dispatches its event
        // and unchecks the seven presets.
        customResolutionRadio.setOnCheckedChangeListener(new ResolutionRadioListener(this));
        highQualityRadio.setOnCheckedChangeListener(new HighQualityCheckListener(this));
        largeFileRadio.setOnCheckedChangeListener(new LargeFileCheckListener(this));
        lossyFileRadio.setOnCheckedChangeListener(new LossyCheckedListener(this));
        mediumFileRadio.setOnCheckedChangeListener(new MediumCheckedListener(this));
        mediumHqRadio.setOnCheckedChangeListener(new MediumHqCheckedListener(this));
        smallFileRadio.setOnCheckedChangeListener(new SmallCheckedListener(this));
        smallHqRadio.setOnCheckedChangeListener(new SmallHqCheckedListener(this));

        // One instance serves all six hint labels, and its onClick receives the tapped view.
        HintClickListener hintClickListener = new HintClickListener(this);
        smallFileHintText.setOnClickListener(hintClickListener);
        mediumFileHintText.setOnClickListener(hintClickListener);
        largeFileHintText.setOnClickListener(hintClickListener);
        highQualityHintText.setOnClickListener(hintClickListener);
        smallHqHintText.setOnClickListener(hintClickListener);
        mediumHqHintText.setOnClickListener(hintClickListener);

        // Each spinner gets its own adapter built from getContext(); only the format spinner gets
        // a selection listener here, so this class does not forward resolution spinner choices.
        resolutionSpinnerAdapter = new SpinnerAdapter(getContext());
        resolutionSpinner.setAdapter(resolutionSpinnerAdapter);

        formatSpinnerAdapter = new SpinnerAdapter(getContext());
        spinnerFormat.setAdapter(formatSpinnerAdapter);

        // Spinner reports its current selection once it has items and is laid out, so listeners
        // may receive onFormatSelected for position 0 without a tap.
        spinnerFormat.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        //endregion
    }


    public final void bindCheckBoxListener(CheckBox checkBox, final ViewEvent viewEvent) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (final CompressorListener listener : getListeners()) {
                }
            }
        });
    }

    /**
     * Despite its name, this is the single entry point that starts compression.
     * CompressClickListener calls it when no ad is shown, and the Facebook dismissal callback
     * calls it after an ad. The notification is posted through a new Handler on the calling
     * thread's Looper, so it runs after the current click or ad callback has returned. Each
     * listener registered at that time then gets onCompressBtnClicked once.
     */
    public final void onAdClosed() {
        Log.e("VideoCompressorScreenView", "PerformOnAdClose: ++");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for (final CompressorListener listener : getListeners()) {
                    listener.onCompressBtnClicked();
                }
            }
        });
    }

    /**
     * Installs a fresh listener on the current Facebook interstitial, replacing the earlier one;
     * it does nothing when the manager or the ad object is null.
     */
    public final void setFbInterstitialListener() {
        if (MRFilePickerActivity.interstitialAdManager != null) {
            if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial != null) {
                MRFilePickerActivity.interstitialAdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                        // facebookLoading is cleared before loadFacebookAd is called, and
                        // onAdClosed comes last. Compression therefore starts only after the ad is
                        // dismissed and a new load has been requested.
                        MRFilePickerActivity.interstitialAdManager.facebookLoading = false;
                        MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                        onAdClosed();

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error only clears the flag; no compression is started from here.
                        MRFilePickerActivity.interstitialAdManager.facebookLoading = false;

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }
                });
            }
        }
    }

    /**
     * The callback onAdClosed() follows onInterstitialDismissed above: it clears googleLoading, requests a
     * reload, then calls this view's onAdClosed. onAdFailedToLoad only clears the flag.
     */
    public final void setGoogleInterstitialListener() {
        if (MRFilePickerActivity.interstitialAdManager != null) {
            if (MRFilePickerActivity.interstitialAdManager.googleInterstitial != null) {
                // Replaces the Google interstitial's listener; callbacks not overridden keep
                // AdListener's empty defaults.
                MRFilePickerActivity.interstitialAdManager.googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MRFilePickerActivity.interstitialAdManager.googleLoading = false;
                        Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                        MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                        onAdClosed();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        MRFilePickerActivity.interstitialAdManager.googleLoading = false;
                    }
                });
            }
        }
    }

    /**
     * The captured viewEvent decides the route: ON_RESOLUTION_SEEK_BAR_CHANGED goes to
     * updateProgress, and any other event goes to updateLossyProgress. fromUser is passed through,
     * so a listener can tell a drag (true) from a setProgress call in code (false). Touch start
     * and stop are ignored, so every progress step reaches the listeners, not just the final
     * value.
     */
    public final void bindSeekBarListener(SeekBar seekBar, final ViewEvent viewEvent) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (final CompressorListener listener : getListeners()) {
                    if (viewEvent == ViewEvent.ON_RESOLUTION_SEEK_BAR_CHANGED) {
                        listener.updateProgress(progress, fromUser);
                    } else {
                        listener.updateLossyProgress(progress, fromUser);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //nothing
            }
        });
    }

    /**
     * The loop is over listeners with the switch inside, so each listener receives the same call.
     * Events with no case here, such as the checkbox and seek bar events, are ignored. A null
     * viewEvent throws NullPointerException at the switch once any listener is registered.
     */
    @Override
    public void dispatchEvent(ViewEvent viewEvent) {
        for (final CompressorListener listener : getListeners()) {
            switch (viewEvent) {
                case ON_RESOLUTION_RB_SELECTED:
                    listener.onCustomResolutionSelected();
                    break;
                case ON_LARGE_FILE_RB_SELECTED:
                    listener.onLargeFileSelected();
                    break;
                case ON_MEDIUM_HQ_FILE_RB_SELECTED:
                    listener.onMediumHighQualitySelected();
                    break;
                case ON_MEDIUM_FILE_RB_SELECTED:
                    listener.onMediumFileSelected();
                    break;
                case ON_LOSSY_FILE_RB_SELECTED:
                    listener.onLossyCompressionSelected();
                    break;
                case ON_HIGH_QUALITY_FILE_RB_SELECTED:
                    listener.onHighQualitySelected();
                    break;
                case ON_SMALL_HQ_FILE_RB_SELECTED:
                    listener.onSmallHighQualitySelected();
                    break;
                case ON_SMALL_FILE_RB_SELECTED:
                    listener.onSmallFileSelected();
                    break;
                case ON_COMPRESS_BTN_CLICKED:
                    listener.onCompressBtnClicked();
                    break;
            }
        }
    }

    /**
     * Loads the banner into one of two containers, or none for subscribers. In every path it hides
     * progressIndicator after a fixed delay, whatever isLoaded says: 3 seconds for the
     * multiple-file container and 10 seconds otherwise. Only the single-file path reads the ad
     * configuration, so the multiple-file request uses bannerShowMode as it currently stands.
     */
    @Override
    public void loadBannerAd(boolean isMultiple) {
        Log.e("VideoCompressorScreenView", "LoadBannerAD: ismultiple++" + isMultiple);
        Log.e("VideoCompressorScreenView", "LoadBannerAD: showbanner++" + bannerShowMode);
        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            if (isMultiple) {
                ViewGroup adViewContainer = (ViewGroup) findView(R.id.banner_container_multi);
                try {
                    Log.e("ADload", "videocompressor show banner request++ ");
                    AdLoader.loadBannerAd(CustomApplication.getAppContext(), adViewContainer, bannerShowMode, new AdLoadCallback() {
                        @Override
                        public void onResult(boolean isLoaded) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressIndicator.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ViewGroup adViewContainer = (ViewGroup) findView(R.id.banner_container_videocompress);

                // The TypeToken keeps AdConfig as the element type, which erasure would drop from
                // ArrayList; without it Gson would build maps instead of AdConfig objects.
                Gson jsonParser = new Gson();
                Type type = new TypeToken<ArrayList<AdConfig>>() {
                }.getType();
                // The stored text is read under ad_data; when parsing yields null, the loop is
                // skipped and both modes keep their values.
                ArrayList<AdConfig> adConfigList = jsonParser.fromJson(AppUtils.getString(CustomApplication.getAppContext(), "ad_data", ""), type);

                if (adConfigList != null) {
                    // One pass updates both modes and finishes before the banner request, so that
                    // request already uses the new bannerShowMode. Keys match ignoring case.
                    // Example: an entry keyed banner_videocompressoractivity with all three fields
                    // set makes bannerShowMode data.frequencyOr(2) while the mode still holds its
                    // default 2.
                    for (AdConfig data : adConfigList) {
                        if (data != null) {
                            // An entry counts only if key, adId and placement are all
                            // non-null, and one whose mode is not a decimal integer is skipped. If
                            // several entries share a name, the last one wins.
                            if (data.key != null && data.adId != null && data.placement != null) {
                                if (data.key != null && data.key.equalsIgnoreCase("Interstitial_VideoCompressorActivity_Compress")) {
                                    interstitialMode = data.frequencyOr(interstitialMode);
                                }
                            }
                        }
                        // Each entry is tested against both keys separately; since the two keys
                        // differ, one entry changes at most one mode.
                        if (data != null) {
                            if (data.key != null && data.adId != null && data.placement != null) {
                                if (data.key != null && data.key.equalsIgnoreCase("Banner_VideoCompressorActivity")) {
                                    Log.e("VideoCompressorScreenView", "run: showbanner++" + bannerShowMode);
                                    Log.e("VideoCompressorScreenView", "run: showbanner++" + data.frequency);
                                    bannerShowMode = data.frequencyOr(bannerShowMode);
                                }
                            }
                        }
                    }
                }
                // Only the call that starts the request is guarded; an exception from it is
                // printed and the method returns normally.
                try {
                    Log.e("ADload", "videocompressor show banner request++ ");
                    AdLoader.loadBannerAd(CustomApplication.getAppContext(), adViewContainer, bannerShowMode, new AdLoadCallback() {
                        @Override
                        public void onResult(boolean isLoaded) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressIndicator.setVisibility(View.GONE);
                                }
                            }, 10000);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Subscribers get no banner, yet progressIndicator still disappears after the same 10
            // seconds, so the screen's timing matches the single-file ad path.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressIndicator.setVisibility(View.GONE);

                }
            }, 10000);

        }
    }

}
