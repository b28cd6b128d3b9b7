package app.batch.output;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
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
import ads.InterAdsManager;
import app.batch.output.view.BatchOutputView;
import app.compress.player.ProcessingScreenView;
import app.compress.screen.ImagePagerAdapter;
import app.compress.screen.VideoPagerAdapter;
import app.model.AdConfig;
import app.model.MediaFile;
import app.ui.base.InflaterHolder;
import app.ui.base.ViewEvent;
import app.ui.base.view.ListenerRegistry;
import app.ui.batch.BatchContract;
import app.util.AppUtils;
import encode.settings.EncodeOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BatchScreenView extends ListenerRegistry<BatchContract.BatchActionListener> implements BatchContract, BatchOutputView {

    public ViewPager videoPager;
    public TextView originalResolutionText;
    public TextView compressedResolutionText;
    public LinearLayout nativeContainerSingle;
    public LinearLayout nativeContainerBatch;
    /**
     * Defaults of 2 for the ad counts are used when the 'is_sunscribed' check skips the config or
     * no matching entry is found.
     */
    public int nativeAdCount = 2;
    public int bannerAdCount = 2;
    public View nextButton;
    public View previousButton;
    public View fullVideoPlayLayout;
    public View exitFullscreenButton;
    public VideoView videoView;
    public VideoPagerAdapter videoPagerAdapter;
    public boolean pageChanging;
    public int playbackPosition;
    public List<EncodeOptions> videoList = new ArrayList<>();
    public ImageView playPauseButton;
    public TextView durationCurrentText;
    public TextView durationText;
    public SeekBar seekBar;
    /**
     * Interstitial counts default to 1 and are overwritten by "Interstitial_onSave" and
     * "Interstitial_onReplace" entries from the stored ad config.
     */
    public int interstitialSaveCount =1;
    public int interstitialReplaceCount =1;
    /**
     * 1 saves the page currently shown and 2 only shows a toast; handleSaveResult ignores any
     * other value.
     */
    public int saveMode=1;
    public Activity activity;
    public NestedScrollView mainScrollView;
    public View successControlPanel;
    public TextView originalSizeText;
    public TextView compressedSizeText;
    public View clickableOverlay;
    public View listItemClicker;
    public View batchController;
    public View batchProgressView;
    public RecyclerView batchItemList;
    public TextView emptyMessageText;
    public View shareButton;
    public View startButton;
    public View clearButton;
    public View cancelButton;
    public ProgressBar progressBar;
    public TextView processedCounterText;
    public TextView compressionNameText;
    public View playButton;
    public View doneButton;
    /**
     * Boxed Long that PlaybackTicker bumps by 100 per tick; VideoPageChangeListener resets it to 0
     * on every page change.
     */
    public Long elapsedMillis=0L;
    public Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks in startPlaybackTicker can find and cancel it.
     */
    public Runnable playbackTicker = new PlaybackTicker();

    /**
     * Ad config parsing comes before the views are looked up, so the counts are final before the
     * ad loads below use them.
     */
    public BatchScreenView(LayoutInflater inflater, ViewGroup parent, InflaterHolder inflaterHolder) {
        view = inflater.inflate(R.layout.layout_batch_screen, parent, false);

        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            Gson parser = new Gson();

            Type type = new TypeToken<ArrayList<AdConfig>>() {
            }.getType();
            String dataString =AppUtils.getString(CustomApplication.getAppContext(), "ad_data", "");
            ArrayList<AdConfig> compressionArrayList = new ArrayList<>();
            // Gson can return null here, so the loop is skipped and the defaults stand.
            compressionArrayList = parser.fromJson(dataString, type);
            if (compressionArrayList != null){
                for (AdConfig data: compressionArrayList) {

                    // An entry counts only when key, adId and placement are all set; for a
                    // repeated name, the last entry in the list wins.
                    if (data != null && data.key !=null && data!= null && data.adId != null && data.placement !=null && data.key.equalsIgnoreCase("Native_BatchOutputScreenActivity")) {
                        // A missing or non-numeric value skips the entry.
                        nativeAdCount = data.frequencyOr(nativeAdCount);
                    }
                    if (data != null && data.key !=null && data!= null && data.adId != null && data.placement !=null && data.key.equalsIgnoreCase("Banner_BatchOutputScreenActivity")) {
                        bannerAdCount = data.frequencyOr(bannerAdCount);
                    }
                    if (data != null && data.key !=null && data!= null && data.adId != null && data.placement !=null && data.key.equalsIgnoreCase("Interstitial_onReplace")) {
                        interstitialReplaceCount = data.frequencyOr(interstitialReplaceCount);
                    }
                    if (data != null && data.key !=null && data!= null && data.adId != null && data.placement !=null && data.key.equalsIgnoreCase("Interstitial_onSave")) {
                        interstitialSaveCount = data.frequencyOr(interstitialSaveCount);
                    }

                }
            }

        }

        findView(R.id.fail_components_container);
        successControlPanel = findView(R.id.success_control_panel);
        nativeContainerSingle = (LinearLayout) findView(R.id.native_container_singleprocess);
        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            // Any exception from the banner load is caught, so a failed ad cannot stop the rest of
            // the screen from being built.
            try {
                Log.e("ADload", "batch screen show square request++ ");
                AdLoader.loadSquareBannerAd(CustomApplication.getAppContext(), nativeContainerSingle, bannerAdCount, new NativeAdCallback(BatchScreenView.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        playButton = findView(R.id.ib_play);
        playButton.setOnClickListener(new AdFlowClickListener(this));

        shareButton = findView(R.id.ib_share);
        shareButton.setOnClickListener(new NotifyListenersClickListener(this));

        doneButton = findView(R.id.btn_done);
        doneButton.setOnClickListener(new ShareAdClickListener(this));

        originalSizeText = (TextView) findView(R.id.tv_size_original);
        originalResolutionText = (TextView) findView(R.id.tv_original_resolution);
        compressedSizeText = (TextView) findView(R.id.tv_size_compressed);
        compressedResolutionText = (TextView) findView(R.id.tv_compressed_resolution);
        videoPager = (ViewPager) findView(R.id.videoSlidder);
        nextButton = findView(R.id.iv_next);
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton = findView(R.id.iv_previous);
        previousButton.setOnClickListener(new PreviousClickListener(this));
        fullVideoPlayLayout = findView(R.id.ly_full_video_play);
        exitFullscreenButton = findView(R.id.iv_exitfullscreen);
        exitFullscreenButton.setOnClickListener(new ExitFullscreenClickListener(this));
        videoView = (VideoView) findView(R.id.videoView);
        videoView.setOnClickListener(new VideoClickListener(this));
        listItemClicker = findView(R.id.list_item_video_clicker);
        listItemClicker.setOnClickListener(new ListItemClickListener(this));
        playPauseButton = (ImageView) findView(R.id.ivPlayPause);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        durationCurrentText = (TextView) findView(R.id.tvDuration1);
        durationText = (TextView) findView(R.id.tvDuration);
        seekBar = (SeekBar) findView(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        batchController = findView(R.id.view_batch_controller);
        batchProgressView = findView(R.id.view_batch_progress);
        batchItemList = (RecyclerView) findView(R.id.batch_item_list);
        startButton = findView(R.id.btn_start);
        clearButton = findView(R.id.btn_clear);
        clickableOverlay = findView(R.id.clickable);
        progressBar = (ProgressBar) findView(R.id.progress_bar);
        processedCounterText = (TextView) findView(R.id.tv_processed_counter);
        compressionNameText = (TextView) findView(R.id.tv_compression_name);
        cancelButton = findView(R.id.btn_cancel);
        Button okButton = (Button) findView(R.id.btn_ok);
        ImageView successIcon = (ImageView) findView(R.id.iv_check);

        emptyMessageText = (TextView) findView(R.id.tv_list_empty_message);
        mainScrollView = (NestedScrollView) findView(R.id.layout_main);
        nativeContainerBatch = (LinearLayout) findView(R.id.native_container_batchscreen);

        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            Log.e("ADload", "batch show native request++ ");
            // 300 is passed unchanged to loadNativeAd together with the count read from
            // "Native_BatchOutputScreenActivity".
            AdLoader.loadNativeAd(CustomApplication.getAppContext(), nativeContainerBatch, 300, nativeAdCount, new BatchAdLoadCallback(BatchScreenView.this));

        }



        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            if (MRFilePickerActivity.interstitialAdManager != null) {
                // Every branch ends by attaching the listener; a load is started first when the
                // Facebook interstitial is missing or not yet loaded.
                if (InterAdsManager.facebookInterstitial != null) {
                    if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial.isAdLoaded()) {
                        setReplaceAdListener();
                    } else {
                        Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                        MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                        setReplaceAdListener();
                    }
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                    MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                    setReplaceAdListener();
                }

                // Same pattern for the Google interstitial; isLoaded() is the check that decides whether
                // a new load is needed.
                if (InterAdsManager.googleInterstitial != null) {
                    if (MRFilePickerActivity.interstitialAdManager.googleInterstitial.isLoaded()) {
                        setSaveAdListener();
                    } else {
                        Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                        MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                        setSaveAdListener();
                    }
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                    MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                    setSaveAdListener();
                }
            }
        }


        // Start, clear and cancel are routed through the listener registry; OK has a case in
        // bindClickAction but is not bound here.
        bindClickAction(startButton, ViewEvent.ON_START_BTN_CLICKED);
        bindClickAction(clearButton, ViewEvent.ON_CLEAR_BTN_CLICKED);
        bindClickAction(cancelButton, ViewEvent.ON_CANCEL_BTN_CLICKED);

    }

    /**
     * Builds the pager from media files and replaces the next and previous listeners set in the
     * constructor with plain page steps.
     */
    public void setUpVideoPager(ArrayList<MediaFile> mediaFileArrayList) {
        Log.e("BatchScreenView", "setUpPrimeryViewPager: +++" + mediaFileArrayList.size());
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(activity, mediaFileArrayList);
        videoPager.setAdapter(imagePagerAdapter);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPager.setCurrentItem(videoPager.getCurrentItem() + 1);
            }
        });

        // With a single file there is nowhere to page, so both arrows are hidden.
        if(mediaFileArrayList.size()==1){
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
        }
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPager.setCurrentItem(videoPager.getCurrentItem() - 1);
            }
        });


        videoPager.addOnPageChangeListener(new ArrowsPageChangeListener(mediaFileArrayList));
    }


    public RecyclerView getBatchItemList() {
        return batchItemList;
    }

    /**
     * Removing before posting keeps at most one pending tick, so repeated calls never start
     * parallel 100 ms loops.
     */
    public void startPlaybackTicker() {
        try {
            handler.removeCallbacks(playbackTicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(playbackTicker, 100);
    }

    /**
     * Each click runs the mapped callback on every registered listener, in registry order.
     */
    public final void bindClickAction(View v, final ViewEvent viewEvent) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BatchActionListener listener : getListeners()) {
                    switch (viewEvent) {
                        case ON_START_BTN_CLICKED:
                            listener.onStartClicked();
                            break;
                        case ON_CLEAR_BTN_CLICKED:

                            listener.onClearClicked();

                            break;
                        case ON_CANCEL_BTN_CLICKED:
                            listener.onCancelClicked();

                            break;
                        case ON_OK_BTN_CLICKED:
                            listener.onOkClicked();
                            break;

                    }
                }
            }
        });

    }

    // Toggles the previous/next arrows for the pager built from the given media files.
    private class ArrowsPageChangeListener implements ViewPager.OnPageChangeListener {
        private final ArrayList<MediaFile> mediaFileArrayList;

        public ArrowsPageChangeListener(ArrayList<MediaFile> mediaFileArrayList) {
            this.mediaFileArrayList = mediaFileArrayList;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 hides previous and the last page hides next; page 0 is tested first.
            if (position == 0) {
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (position == mediaFileArrayList.size() - 1) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener is re-set on every call and replaces whatever listener the shared Facebook
     * interstitial had before.
     */
    public final void setReplaceAdListener() {
        if (MRFilePickerActivity.interstitialAdManager != null) {
            if (InterAdsManager.facebookInterstitial != null) {


                MRFilePickerActivity.interstitialAdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                        // Clearing the loading flag before loadFacebookAd lets the next ad load
                        // start; the save runs only after the ad is dismissed.
                        MRFilePickerActivity.interstitialAdManager.facebookLoading = false;
                        MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                        handleSaveResult(BatchScreenView.this);
                    }


                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // On error only the flag is cleared, so no save follows and a later load
                        // may try again.
                        MRFilePickerActivity.interstitialAdManager.facebookLoading = false;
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
    }

    /**
     * Google counterpart of setReplaceAdListener: after the ad closes, onAdClosed() clears the flag,
     * reloads and runs the save.
     */
    public final void setSaveAdListener() {

        if (MRFilePickerActivity.interstitialAdManager != null) {
            if (InterAdsManager.googleInterstitial != null) {

                MRFilePickerActivity.interstitialAdManager.googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MRFilePickerActivity.interstitialAdManager.googleLoading = false;
                        Log.e("InterAdsClass", "LoadInterAD: batchscreen +++");
                        MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                        handleSaveResult(BatchScreenView.this);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        MRFilePickerActivity.interstitialAdManager.googleLoading = false;
                    }
                });

            }
        }
    }

    /**
     * With saveMode 1, the pager's current index also indexes videoList, which must hold an entry
     * for every page or get throws.
     */
    public static void handleSaveResult(BatchScreenView batchScreenView) {
        if(batchScreenView.saveMode==1){
            for (BatchActionListener listener : batchScreenView.getListeners()) {
                listener.onSaveCurrentVideo(batchScreenView.videoList.get(batchScreenView.videoPager.getCurrentItem()));
            }
        }else if(batchScreenView.saveMode==2){
            // Multi-file mode only confirms with a toast; listeners are not called.
            Toast.makeText(batchScreenView.activity,R.string.multiplefile_saved,Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Seconds use integer division before scaling: bitrate 2000, durationMs 4500 gives 2000 /
     * 100.0 * 4 = 80, then 80000.
     */
    public int estimateCompressedSize(int bitrate, int durationMs) {
        return (int) (bitrate / 100.0 * (durationMs / 1000)) * 1000;
    }


    /**
     * Refreshes position labels and seek bars every 100 ms while a video is visible and reposts
     * itself only while that holds.
     */
    public class PlaybackTicker implements Runnable {
        @Override
        public void run() {
            // A page change sets pageChanging, which ends the loop; it must be restarted through
            // startPlaybackTicker.
            if (!pageChanging) {
                if (fullVideoPlayLayout.getVisibility() == View.VISIBLE) {

                    Log.e("BatchScreenView", "run: ly_full_video_play++");
                    playbackPosition = (int) videoView.getCurrentPosition();
                    // Assumes the 100 ms post interval, so this counts ticks rather than measured
                    // playback time.
                    elapsedMillis+=100;
                    // The current page's view can be null when that page isn't built; the shared
                    // controls below still update.
                    View v = videoPager.findViewWithTag(videoPager.getCurrentItem());
                    if (v != null) {
                        TextView tv_video_duration = (TextView) v.findViewById(R.id.tv_video_duration);
                        SeekBar play_progress_bar = (SeekBar) v.findViewById(R.id.play_progress_bar);
                        tv_video_duration.setText(ProcessingScreenView.formatDuration(videoView.getCurrentPosition()));
                        play_progress_bar.setProgress(playbackPosition);

                    }

                    seekBar.setMax((int) videoView.getDuration());
                    durationCurrentText.setText(ProcessingScreenView.formatDuration(videoView.getCurrentPosition()));
                    durationText.setText(ProcessingScreenView.formatDuration(videoView.getDuration()));
                    seekBar.setProgress(playbackPosition);
                    handler.postDelayed(this, 100);


                } else {
                    View v = videoPager.findViewWithTag(videoPager.getCurrentItem());
                    if (v != null) {
                        View videoview_container = v.findViewById(R.id.videoview_container);
                        VideoView video_view = (VideoView) v.findViewById(R.id.video_view);
                        TextView tv_video_duration = (TextView) v.findViewById(R.id.tv_video_duration);
                        SeekBar play_progress_bar = (SeekBar) v.findViewById(R.id.play_progress_bar);
                        // When the page's player container is hidden, nothing reposts and the
                        // ticker stops.
                        if (videoview_container.getVisibility() == View.VISIBLE) {
                            playbackPosition = (int) video_view.getCurrentPosition();
                            seekBar.setMax((int) video_view.getDuration());
                            tv_video_duration.setText(ProcessingScreenView.formatDuration(video_view.getCurrentPosition()));
                            durationCurrentText.setText(ProcessingScreenView.formatDuration(video_view.getCurrentPosition()));
                            durationText.setText(ProcessingScreenView.formatDuration(video_view.getDuration()));
                            play_progress_bar.setProgress(playbackPosition);
                            seekBar.setProgress(playbackPosition);
                            handler.postDelayed(this, 100);
                        }
                    }
                }
            }

        }
    }

    public static class NextClickListener implements View.OnClickListener {
        public final BatchScreenView screen;

        public NextClickListener(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            screen.videoPager.setCurrentItem(screen.videoPager.getCurrentItem() + 1);
        }
    }

    public static class PreviousClickListener implements View.OnClickListener {
        public final BatchScreenView screen;

        public PreviousClickListener(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            screen.videoPager.setCurrentItem(screen.videoPager.getCurrentItem() - 1);
        }
    }

    /**
     * Leaves the full-screen player, keeping its position for the page's own player.
     */
    public static class ExitFullscreenClickListener implements View.OnClickListener {
        public final BatchScreenView screen;

        public ExitFullscreenClickListener(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            screen.playbackPosition = (int) screen.videoView.getCurrentPosition();
            screen.videoView.pause();
            screen.handler.removeCallbacks(screen.playbackTicker);
            screen.fullVideoPlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses or resumes the full-screen player.
     */
    public static class PlayPauseClickListener implements View.OnClickListener {
        public final BatchScreenView screen;

        public PlayPauseClickListener(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            if (screen.videoView.isPlaying()) {
                screen.videoView.pause();
                screen.handler.removeCallbacks(screen.playbackTicker);
                screen.playPauseButton.setImageResource(R.drawable.baseline_play_circle_filled);
                screen.playPauseButton.setVisibility(View.VISIBLE);
            } else {
                screen.videoView.start();
                screen.pageChanging = false;
                screen.startPlaybackTicker();
                screen.playPauseButton.setImageResource(R.drawable.baseline_pause_circle_filled);
            }
        }
    }

    public static class VideoClickListener extends PlayPauseClickListener {
        public VideoClickListener(BatchScreenView screen) {
            super(screen);
        }
    }

    public static class ListItemClickListener implements View.OnClickListener {
        public final BatchScreenView screen;

        public ListItemClickListener(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            screen.videoView.performClick();
        }
    }

    public static class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        public final BatchScreenView screen;

        public SeekBarChangeListener(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                screen.videoView.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Empties the batch list's ad container when the user has subscribed by the time the ad
     * result arrives.
     */
    public static class BatchAdLoadCallback implements AdLoadCallback {
        public final BatchScreenView screen;

        public BatchAdLoadCallback(BatchScreenView screen) {
            this.screen = screen;
        }

        @Override
        public void onResult(boolean status) {
            if (AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
                screen.nativeContainerBatch.removeAllViews();
            }
        }
    }
}
