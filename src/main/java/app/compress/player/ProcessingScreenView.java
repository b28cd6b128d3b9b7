/*
 * Drives a processing screen. Unless the is_sunscribed preference is true, the constructor reads
 * ad settings stored as JSON to set four ad frequencies, and requests a native ad and a square
 * banner ad. Two video players, an inline one and a full-screen overlay, pass their path and
 * position to each other. One Handler reposts ProgressRunnable every 100 ms to copy the visible
 * player's position into both seek bars and the time labels. Result buttons reach registered
 * BatchActionListeners through setButtonAction. Play and done may first show an interstitial, and
 * resultMode holds the pending action until notifyResult runs.
 */
package app.compress.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import ads.AdLoader;
import ads.InterAdsManager;
import app.model.AdConfig;
import app.ui.base.ViewEvent;
import app.ui.base.view.ListenerRegistry;
import app.ui.batch.BatchContract;
import app.ui.selection.AdListTypeToken;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the screen's view for BatchContract. It keeps BatchActionListeners through
 * ListenerRegistry and calls them from button clicks and from the callbacks that run when an ad
 * closes.
 */
public class ProcessingScreenView extends ListenerRegistry<BatchContract.BatchActionListener> implements BatchContract {

    /**
     * The frequency value picks the interstitial flow in setButtonAction: 0 means none, 1 Google
     * only, 2 Facebook only, 3 Google then Facebook, and 4 Facebook then Google. This field
     * governs the done button, and the constructor may override it from the Interstitial_onSave
     * entry.
     */
    public int saveAdFrequency = 1;
    /**
     * Uses the same 0 to 4 scale as saveAdFrequency, but for the play button. The constructor may
     * override it from the Interstitial_onReplace entry.
     */
    public int replaceAdFrequency = 1;
    /**
     * Passed to AdLoader.loadNativeAd. The constructor may override it from the
     * Native_ProcessSingleActivity entry.
     */
    public int nativeAdFrequency = 2;
    /**
     * Passed to AdLoader.loadSquareBannerAd. The constructor may override it from the
     * Banner_ProcessSingleActivity entry.
     */
    public int bannerAdFrequency = 2;
    /**
     * The play and done clicks set this before any ad shows. Because notifyResult may run later
     * from an ad-close callback, this field tells it which action to finish.
     */
    public int resultMode = 1; //ON_PLAY_BTN_CLICKED =1 ; ON_DONE_BTN_CLICKED = 2;
    /**
     * Holds the last position, in milliseconds, that ProgressRunnable read from whichever player
     * is visible.
     */
    public int currentPosition;
    /**
     * When this is true, the next ProgressRunnable tick neither updates the controls nor reposts
     * itself. The loop then stays stopped until scheduleProgressUpdate is called again.
     */
    public boolean isPaused;
    /**
     * Grows by 100 on each tick while the loop runs. It therefore counts ticks times 100, not
     * measured playback time.
     */
    public Long elapsedMillis = 0L;
    public String fileName;
    public View singleProgressView;
    public VideoView fullVideoView;
    public View videoClicker;
    public ImageView playPauseButton;
    public TextView currentTimeFullText;
    public TextView durationText;
    public SeekBar videoSeekBar;
    public View videoViewContainer;
    public VideoView smallVideoView;
    public View smallVideoClicker;
    public ImageView playButtonSmall;
    public TextView videoDurationSmallText;
    public SeekBar playProgressBar;
    public View exitFullscreenButton;
    public View fullscreenButton;
    public View fullVideoPlayLayout;
    /**
     * Read by setPreviewThumbnail, so it must be set before that call.
     */
    public String videoPath;
    /**
     * notifyResult uses this as the Toast context for done results, so the caller must assign it
     * first.
     */
    public Activity activity;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    public Handler handler = new Handler();
    /**
     * A single shared instance, so scheduleProgressUpdate can remove a pending post before adding
     * a new one.
     */
    public Runnable progressRunnable = new ProgressRunnable();

    /**
     * Mirrors playback into the controls of both players. It reads the full-screen player when
     * fullVideoPlayLayout is visible and the inline player otherwise, and writes the same values
     * to both seek bars and all three time labels.
     */
    public class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (!isPaused) {
                // The overlay's visibility decides the source, not which player is playing. The
                // overlay must therefore be hidden, as exiting full screen does, for the inline
                // player to be tracked.
                if (fullVideoPlayLayout.getVisibility() == View.VISIBLE) {
                    currentPosition = (int) fullVideoView.getCurrentPosition();
                    Log.e("ProcessingScreenView", "run: ly_full_video_play++" + currentPosition);
                    // The max is reset on every tick, so it follows the duration once a newly set
                    // path reports one.
                    playProgressBar.setMax((int) fullVideoView.getDuration());
                    videoSeekBar.setMax((int) fullVideoView.getDuration());
                    elapsedMillis += 100;
                    videoDurationSmallText.setText(formatDuration(fullVideoView.getCurrentPosition()));
                    currentTimeFullText.setText(formatDuration(fullVideoView.getCurrentPosition()));
                    durationText.setText(formatDuration(fullVideoView.getDuration()));
                    playProgressBar.setProgress(currentPosition);
                    videoSeekBar.setProgress(currentPosition);
                    // Reposting here keeps the loop alive; the loop ends only when a tick sees
                    // isPaused as true.
                    handler.postDelayed(this, 100);
                } else {
                    // This branch reads the inline player and is otherwise identical to the
                    // full-screen branch above.
                    currentPosition = (int) smallVideoView.getCurrentPosition();
                    Log.e("ProcessingScreenView", "run: video_view++" + currentPosition);
                    playProgressBar.setMax((int) smallVideoView.getDuration());
                    videoSeekBar.setMax((int) smallVideoView.getDuration());
                    elapsedMillis += 100;
                    videoDurationSmallText.setText(formatDuration(smallVideoView.getCurrentPosition()));
                    currentTimeFullText.setText(formatDuration(smallVideoView.getCurrentPosition()));
                    durationText.setText(formatDuration(smallVideoView.getDuration()));
                    playProgressBar.setProgress(currentPosition);
                    videoSeekBar.setProgress(currentPosition);
                    handler.postDelayed(this, 100);
                }

            }

        }
    }

    public LinearLayout nativeAdContainer;
    /**
     * Holds the square banner. It is looked up only inside the ad branch of the constructor, so it
     * stays null for subscribers.
     */
    public LinearLayout singleProcessAdContainer;
    public RelativeLayout progressContainer;
    public ProgressBar progressBar;
    public ConstraintLayout successContainer;
    public TextView successMessageText;
    public TextView outputPathText;
    public TextView originalSizeText;
    public TextView originalResolutionText;
    public TextView compressedSizeText;
    public TextView compressedResolutionText;
    public ConstraintLayout failContainer;
    public TextView failMessageText;

    //Batch Progress Handler
    public TextView processedCounterText;
    public View mainLayout;

    /**
     * The constructor's last steps bind each of these to a ViewEvent, except backButton, which is
     * only looked up.
     */
    public View cancelButton, playButton, shareButton, doneButton, dismissButton, backButton;

    /**
     * Inflates the layout without attaching it to parent, then sets up ads, both players and the
     * result buttons. The buttons are bound last, after every view their handlers use has been
     * found.
     */
    public ProcessingScreenView(LayoutInflater inflater, ViewGroup parent) {
        super();
        view = inflater.inflate(R.layout.layout_processing_screen, parent, false);
        NestedScrollView scrollView = findView(R.id.single_progress_scrollview);
        processedCounterText = findView(R.id.tv_processed_counter);
        progressContainer = findView(R.id.progress_container);
        cancelButton = findView(R.id.btn_cancel);
        nativeAdContainer = findView(R.id.native_container_processing);
        // Ad setup runs only when the is_sunscribed preference is false. Otherwise the frequency
        // fields keep their defaults and no native or banner request is made.
        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            // AdListTypeToken supplies the generic list type, so Gson reads each element as an
            // AdConfig.
            Type type = new AdListTypeToken(this).getType();
            ArrayList<AdConfig> adConfigList = new ArrayList<>();
            String json = AppUtils.getString(CustomApplication.getAppContext(), "ad_data", "");
            // If the stored JSON yields null, every loop below is skipped and the defaults stay:
            // native 2, banner 2, replace 1, save 1.
            adConfigList = parser.fromJson(json, type);
            if (adConfigList != null) {
                // Each of the four passes scans the whole list for one key, compared
                // case-insensitively, and updates only its own frequency field.
                for (AdConfig config : adConfigList) {
                    // An entry is used only when key, adId and placement are all non-null. If
                    // several entries share a name, the last one wins. An entry whose frequency does
                    // not parse as an int is skipped.
                    if (config != null && config.key != null) {
                        if (config.key != null && config.adId != null) {
                            String adTag = config.placement;
                            if (adTag != null && config.key.equalsIgnoreCase("Native_ProcessSingleActivity")) {
                                nativeAdFrequency = config.frequencyOr(nativeAdFrequency);
                            }
                        }
                    }
                }
            }
            if (adConfigList != null) {
                for (AdConfig config : adConfigList) {
                    if (config != null && config.key != null) {
                        if (config.key != null && config.adId != null) {
                            String adTag = config.placement;
                            if (adTag != null && config.key.equalsIgnoreCase("Banner_ProcessSingleActivity")) {
                                bannerAdFrequency = config.frequencyOr(bannerAdFrequency);
                            }
                        }
                    }
                }
            }

            // Interstitial_onReplace sets the ad flow for the play button; the pass below does the
            // same with Interstitial_onSave for the done button.
            if (adConfigList != null) {
                for (AdConfig config : adConfigList) {
                    if (config != null && config.key != null) {
                        if (config.key != null && config.adId != null) {
                            String adTag = config.placement;
                            if (adTag != null && config.key.equalsIgnoreCase("Interstitial_onReplace")) {
                                replaceAdFrequency = config.frequencyOr(replaceAdFrequency);
                            }
                        }
                    }
                }
            }
            if (adConfigList != null) {
                for (AdConfig config : adConfigList) {
                    if (config != null && config.key != null) {
                        if (config.key != null && config.adId != null) {
                            String adTag = config.placement;
                            if (adTag != null && config.key.equalsIgnoreCase("Interstitial_onSave")) {
                                saveAdFrequency = config.frequencyOr(saveAdFrequency);
                            }
                        }
                    }
                }
            }

            Log.e("ADload", "process show native request++ ");
            // Requests the native ad into nativeAdContainer, using the frequency settled by the
            // passes above, and hands this view to NativeAdListener.
            AdLoader.loadNativeAd(CustomApplication.getAppContext(), nativeAdContainer, 300, nativeAdFrequency, new NativeAdListener(this));

            singleProcessAdContainer = findView(R.id.native_container_singleprocess);
            // The banner request is wrapped so that an exception there cannot stop the constructor
            // before the players and buttons are bound.
            try {
                Log.e("ADload", "processing screen show square request++ ");
                AdLoader.loadSquareBannerAd(CustomApplication.getAppContext(), singleProcessAdContainer, bannerAdFrequency, new SquareAdListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Single Progress Handler
        fullVideoPlayLayout = findView(R.id.ly_full_video_play);
        singleProgressView = findView(R.id.view_single_progress);

        // The full-screen player sits inside fullVideoPlayLayout; tapping it only makes the
        // overlay visible.
        fullVideoView = (VideoView) findView(R.id.videoView);
        fullVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullVideoPlayLayout.setVisibility(View.VISIBLE);
            }
        });


        // Forwards taps on this view to the full-screen player's click handler.
        videoClicker = findView(R.id.list_item_video_clicker);
        videoClicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullVideoView.performClick();
            }
        });


        // Toggles the full-screen player and swaps the icon to match the new state. It does not
        // start or stop the progress loop.
        playPauseButton = findView(R.id.ivPlayPause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullVideoView.isPlaying()) {
                    fullVideoView.pause();
                    playPauseButton.setImageResource(R.drawable.baseline_play_circle_filled);
                } else {
                    fullVideoView.start();
                    playPauseButton.setImageResource(R.drawable.baseline_pause_circle_filled);
                }
            }
        });


        currentTimeFullText = findView(R.id.tvDuration1);
        durationText = findView(R.id.tvDuration);

        videoSeekBar = findView(R.id.sbVideo);
        // Seeks only when the user drags. ProgressRunnable calls setProgress every 100 ms, and
        // without the byUser check each of those updates would seek the player onto its own
        // position.
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar unUsed, int pos, boolean byUser) {
                if (byUser) fullVideoView.seekTo(pos);
            }

            @Override
            public void onStartTrackingTouch(SeekBar unUsed) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar unUsed) {
            }
        });

        videoViewContainer = findView(R.id.videoview_container);

        // The inline player. Tapping it moves playback into the full-screen player at the same
        // position.
        smallVideoView = (VideoView) findView(R.id.video_view);
        smallVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is given to the full player before seekTo so the seek applies to the
                // newly set source.
                fullVideoView.setVideoPath(smallVideoView.getVideoUri().getPath());
                fullVideoPlayLayout.setVisibility(View.VISIBLE);


                fullVideoView.seekTo(smallVideoView.getCurrentPosition());

                fullVideoView.start();
                // The inline player is paused so that only the full-screen player keeps running.
                smallVideoView.pause();


                playPauseButton.setImageResource(R.drawable.baseline_pause_circle_filled);
                playProgressBar.setProgress((int) fullVideoView.getCurrentPosition());
                videoSeekBar.setProgress((int) fullVideoView.getCurrentPosition());
                // Restarts the progress loop, which now reads the full player because the overlay
                // is visible.
                scheduleProgressUpdate();

            }
        });

        // Forwards taps to the inline player, so they take the same hand-off to full screen.
        smallVideoClicker = findView(R.id.list_item_video_clicker_small);
        smallVideoClicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smallVideoView.performClick();
            }
        });

        // Toggles the inline player and swaps its icon to match the new state.
        playButtonSmall = (ImageView) findView(R.id.iv_play);
        playButtonSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (smallVideoView.isPlaying()) {
                    smallVideoView.pause();
                    playButtonSmall.setImageResource(R.drawable.baseline_play_circle_filled);
                } else {
                    smallVideoView.start();
                    playButtonSmall.setImageResource(R.drawable.baseline_pause_circle_filled);
                }
            }
        });


        videoDurationSmallText = findView(R.id.tv_video_duration);


        playProgressBar = findView(R.id.play_progress_bar);
        // Uses the same byUser guard as videoSeekBar, but seeks the inline player.
        playProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar unUsed, int pos, boolean byUser) {
                if (byUser) smallVideoView.seekTo(pos);
            }

            @Override
            public void onStartTrackingTouch(SeekBar unUsed) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar unUsed) {
            }
        });

        // Moves playback back to the inline player at the full player's position. Both players are
        // left paused, with the play icon showing.
        exitFullscreenButton = findView(R.id.iv_exitfullscreen);
        exitFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullscreenButton.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.VISIBLE);


                smallVideoView.seekTo(fullVideoView.getCurrentPosition());
                // Setting the full player's current path again and then pausing it leaves that
                // player stopped while the overlay is hidden.
                fullVideoView.setVideoPath(fullVideoView.getVideoUri().getPath());
                fullVideoView.pause();
                playButtonSmall.setVisibility(View.VISIBLE);
                playButtonSmall.setImageResource(R.drawable.baseline_play_circle_filled);
                fullscreenButton.setVisibility(View.VISIBLE);
                exitFullscreenButton.setVisibility(View.GONE);


                // Hiding the overlay switches ProgressRunnable's source to the inline player on
                // its next tick.
                fullVideoPlayLayout.setVisibility(View.GONE);

                playProgressBar.setProgress((int) smallVideoView.getCurrentPosition());
                scheduleProgressUpdate();


            }
        });


        // Performs the same hand-off as tapping the inline player. It also swaps the fullscreen
        // and exit buttons and hides the inline play button.
        fullscreenButton = findView(R.id.iv_fullscreen);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fullscreenButton.setVisibility(View.GONE);
                exitFullscreenButton.setVisibility(View.VISIBLE);

                // Both bars are reset to 0 so they don't keep the old value until the first tick
                // reads the full player.
                playProgressBar.setProgress((int) 0);
                videoSeekBar.setProgress((int) 0);

                smallVideoView.pause();
                playButtonSmall.setVisibility(View.GONE);


                fullVideoView.setVideoPath(smallVideoView.getVideoUri().getPath());


                fullVideoView.seekTo(smallVideoView.getCurrentPosition());


                fullVideoPlayLayout.setVisibility(View.VISIBLE);

                // Starts the full player only if it isn't already playing, so the icon and bars
                // are updated only on an actual start.
                if (!fullVideoView.isPlaying()) {
                    fullVideoView.start();
                    playPauseButton.setImageResource(R.drawable.baseline_pause_circle_filled);
                    playProgressBar.setProgress((int) fullVideoView.getCurrentPosition());
                    videoSeekBar.setProgress((int) fullVideoView.getCurrentPosition());
                }

                scheduleProgressUpdate();
            }
        });

        // When playback finishes, the inline player is left paused at 1 ms with the play icon
        // showing. The next tap on playButtonSmall then plays from the start.
        smallVideoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                smallVideoView.seekTo(1);
                playButtonSmall.setVisibility(View.VISIBLE);
                playButtonSmall.setImageResource(R.drawable.baseline_play_circle_filled);
                smallVideoView.pause();
            }
        });
        // When playback finishes, the full-screen player is likewise left paused at 1 ms with its
        // play icon showing.
        fullVideoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                fullVideoView.seekTo(1);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.baseline_play_circle_filled);
                fullVideoView.pause();
            }
        });

        ImageView videoThumb = findView(R.id.iv_video_thumb);
        mainLayout = findView(R.id.main_layout);
        backButton = findView(R.id.btn_back);

        progressBar = findView(R.id.progress_bar);

        successContainer = findView(R.id.success_components_container);
        successMessageText = findView(R.id.tv_success_message);
        outputPathText = findView(R.id.tv_output_file_path);
        originalSizeText = findView(R.id.tv_size_original);
        originalResolutionText = findView(R.id.tv_original_resolution);
        compressedSizeText = findView(R.id.tv_size_compressed);
        compressedResolutionText = findView(R.id.tv_compressed_resolution);
        ImageView checkView = findView(R.id.iv_check);

        playButton = findView(R.id.btn_play);
        shareButton = findView(R.id.btn_share);
        doneButton = findView(R.id.btn_done);


        failContainer = findView(R.id.fail_components_container);
        failMessageText = findView(R.id.tv_fail_message);
        dismissButton = findView(R.id.btn_dismiss);


        // Interstitials are prepared only for non-subscribers and only when the shared
        // interstitialAdManager exists. Without the manager, nothing is loaded or attached here.
        if (!AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            Log.e("InterAdsClass", "LoadInterAD: +++");
            if (MRFilePickerActivity.interstitialAdManager != null) {

                // For each network, an ad that is already loaded only gets this screen's listener.
                // Otherwise a load is requested first, and the listener is then attached to
                // whatever instance InterAdsManager holds at that moment.
                if (InterAdsManager.facebookInterstitial != null) {
                    if (InterAdsManager.facebookInterstitial.isAdLoaded()) {
                        setFbInterstitialListener();
                    } else {
                        Log.e("InterAdsClass", "LoadInterAD: processing +++");
                        MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                        setFbInterstitialListener();

                    }
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: processing +++");
                    MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
                    setFbInterstitialListener();
                }

                if (InterAdsManager.googleInterstitial != null) {
                    if (InterAdsManager.googleInterstitial.isLoaded()) {

                        setGoogleInterstitialListener();
                    } else {
                        Log.e("InterAdsClass", "LoadInterAD: processing +++");
                        MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                        setGoogleInterstitialListener();
                    }
                } else {
                    Log.e("InterAdsClass", "LoadInterAD: processing +++");
                    MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
                    setGoogleInterstitialListener();
                }

            }
        }

        // Each click on these buttons goes through the switch in setButtonAction for the bound
        // event.
        setButtonAction(cancelButton, ViewEvent.ON_STOP_BTN_CLICKED);
        setButtonAction(playButton, ViewEvent.ON_PLAY_BTN_CLICKED);
        setButtonAction(shareButton, ViewEvent.ON_SHARE_BTN_CLICKED);
        setButtonAction(doneButton, ViewEvent.ON_DONE_BTN_CLICKED);
        setButtonAction(dismissButton, ViewEvent.ON_DISMISS_BTN_CLICKED);
    }

    /**
     * Binds a click on button to event. Stop, share and dismiss call the matching listener method
     * directly. Play and done set resultMode and pick an interstitial flow from replaceAdFrequency
     * or saveAdFrequency. They then either show an ad, whose close callback later calls
     * notifyResult, or call notifyResult at once.
     */
    public final void setButtonAction(View button, final ViewEvent event) {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole switch runs inside the loop over listeners. With no listeners
                // registered, a click does nothing, and the ad flow does not run either.
                for (BatchContract.BatchActionListener listener : getListeners()) {
                    switch (event) {
                        case ON_STOP_BTN_CLICKED:
                            listener.onStopBtnClicked();
                            break;
                        case ON_PLAY_BTN_CLICKED:
                            resultMode = 1;
                            // Subscribers get frequency 0. Because the field itself is
                            // overwritten, later clicks in this view also skip the ad.
                            if (AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
                                replaceAdFrequency = 0;
                            } else {
                                // The listeners are attached again before any ad shows, so closing
                                // the ad calls notifyResult with the resultMode just set.
                                setGoogleInterstitialListener();
                                setFbInterstitialListener();
                            }
                            // Values outside 0 to 4 match no case, so neither an ad nor
                            // notifyResult runs. For example, with frequency 3 and only the
                            // Facebook ad loaded, Facebook is shown; with neither ad loaded,
                            // notifyResult runs directly.
                            switch (replaceAdFrequency) {
                                case 0:
                                    notifyResult();
                                    break;
                                case 1:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                                            InterAdsManager.googleInterstitial.show();
                                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                                // Frequency 2 tries only Facebook and falls back to notifyResult.
                                case 2:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                                            InterAdsManager.facebookInterstitial.show();
                                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                                // Frequency 3 prefers Google and falls back to Facebook, then to
                                // notifyResult.
                                case 3:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                                            InterAdsManager.googleInterstitial.show();
                                        } else if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                                            InterAdsManager.facebookInterstitial.show();
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                                // Frequency 4 prefers Facebook and falls back to Google, then to
                                // notifyResult.
                                case 4:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                                            InterAdsManager.facebookInterstitial.show();
                                        } else if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                                            InterAdsManager.googleInterstitial.show();
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                            }
                            break;
                        case ON_SHARE_BTN_CLICKED:
                            listener.onShareBtnClicked();
                            break;
                        case ON_DONE_BTN_CLICKED:
                            // Done follows the same steps as play, but with resultMode 2 and
                            // saveAdFrequency.
                            resultMode = 2;
                            if (AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
                                saveAdFrequency = 0;
                            } else {
                                setGoogleInterstitialListener();
                                setFbInterstitialListener();
                            }
                            // Uses the same 0 to 4 mapping as the play button.
                            switch (saveAdFrequency) {
                                case 0:
                                    notifyResult();
                                    break;
                                case 1:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                                            InterAdsManager.googleInterstitial.show();
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                                case 2:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                                            InterAdsManager.facebookInterstitial.show();
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                                case 3:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                                            InterAdsManager.googleInterstitial.show();
                                        } else if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                                            InterAdsManager.facebookInterstitial.show();
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                                case 4:
                                    if (MRFilePickerActivity.interstitialAdManager != null) {
                                        if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                                            InterAdsManager.facebookInterstitial.show();
                                        } else if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                                            InterAdsManager.googleInterstitial.show();
                                        } else
                                            notifyResult();
                                    } else
                                        notifyResult();
                                    break;
                            }
                            break;
                        case ON_DISMISS_BTN_CLICKED:
                            listener.onDismissBtnClicked();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Finishes the pending action named by resultMode. Mode 1 calls onPlayBtnClicked on every
     * listener, mode 2 shows the saved Toast on activity, and any other value does nothing. It is
     * called both directly from setButtonAction and from the interstitial close callbacks.
     */
    public final void notifyResult() {
        if (resultMode == 1) {
            for (BatchContract.BatchActionListener listener : getListeners()) {
                listener.onPlayBtnClicked();
            }
        } else if (resultMode == 2) {
            Toast.makeText(activity, R.string.single_file_saved, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one full-screen-kind thumbnail from videoPath and sets it as the preview on both
     * players. If an exception is thrown, it is printed and skipped.
     */
    public void setPreviewThumbnail() {
        try {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(this.videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            smallVideoView.setPreviewImage(bitmap);
            fullVideoView.setPreviewImage(bitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attaches a Facebook listener that clears the manager's facebookLoading flag on dismiss or on
     * error; only a dismiss calls notifyResult. Nothing is attached when either the manager or the
     * ad object is missing.
     */
    public final void setFbInterstitialListener() {
        if (MRFilePickerActivity.interstitialAdManager != null) {
            if (InterAdsManager.facebookInterstitial != null) {
                InterAdsManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("InterAdsClass", "LoadInterAD: processing +++");
                        MRFilePickerActivity.interstitialAdManager.facebookLoading = false;
                        notifyResult();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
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
     * Google counterpart of setFbInterstitialListener. The onAdClosed() callback clears
     * googleLoading and calls notifyResult, while the error callback only clears googleLoading.
     */
    public final void setGoogleInterstitialListener() {
        // Like the Facebook version, this needs both the manager and the ad object, and attaches
        // nothing otherwise.
        if (MRFilePickerActivity.interstitialAdManager != null) {
            if (InterAdsManager.googleInterstitial != null) {
                InterAdsManager.googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e("InterAdsClass", "LoadInterAD: processing +++");
                        MRFilePickerActivity.interstitialAdManager.googleLoading = false;
                        notifyResult();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        MRFilePickerActivity.interstitialAdManager.googleLoading = false;
                    }
                });
            }
        }
    }

    // Formats milliseconds as MM:SS, or HH:MM:SS when there are hours
    public static String formatDuration(long millis) {
        // Any value under one second, negative values included, prints 00:00.
        if (millis < 1000) return String.format("%02d:%02d", 0, 0);

        final int MILLIS_PER_SECOND = 1000;
        final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
        final int MILLIS_PER_HOURS = 60 * MILLIS_PER_MINUTE;

        // These values only choose the branch; the output recomputes minutes and seconds with
        // TimeUnit. For example, 75,000 ms gives hours 0 and prints 01:15, and 3,725,000 ms gives
        // hours 1 and prints 01:02:05.
        int seconds = (int) (millis / MILLIS_PER_SECOND) % 60;
        int minutes = (int) (millis / MILLIS_PER_MINUTE) % 60;
        int hours = (int) (millis / MILLIS_PER_HOURS) % 24;

        return hours == 0
                ? String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), seconds)
                : String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    // Maps a percentage of the duration to a position in whole seconds, in milliseconds
    public int calcProgressValue(int convertProgress, int originalDuration) {
        // Whole seconds are taken first, then scaled by the percentage and truncated. For example,
        // 50 and 125,500 ms give 125 s, then 62.5 truncated to 62, so the result is 62,000.
        int finalProgressInt = (int) (convertProgress / 100.0 * (originalDuration / 1000)) * 1000;
        return finalProgressInt;
    }

    /**
     * Removing any pending post before adding a new one keeps a single 100 ms loop, so repeated
     * taps don't stack several loops. It does not clear isPaused.
     */
    public void scheduleProgressUpdate() {
        try {
            handler.removeCallbacks(progressRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Returns a blurred copy of original at 40 percent of its size on each side; for example, 1000
     * by 500 becomes 400 by 200. The caller gets this smaller bitmap, not one at the original
     * size.
     */
    public static Bitmap blurBitmap(Context context, Bitmap original) {
        int w = Math.round(original.getWidth() * 0.4f);
        int h = Math.round(original.getHeight() * 0.4f);

        // Input that isn't ARGB_8888 is first copied to ARGB_8888, because the blur works on four
        // 8-bit channels (U8_4). The scaling step uses no filtering.
        Bitmap resizedInputBitmap = Bitmap.createScaledBitmap(
                !(original.getConfig() == Bitmap.Config.ARGB_8888) ? original.copy(Bitmap.Config.ARGB_8888, true) : original,
                w,
                h,
                false);

        // The output bitmap starts as a copy of the scaled input, which gives an allocation of
        // matching size and format to write into.
        final Bitmap outputBitmap = Bitmap.createBitmap(resizedInputBitmap);

        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        final Allocation tmpIn = Allocation.createFromBitmap(rs, resizedInputBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. This radius is applied to the
        // already reduced image.
        float radius = 7.50f;
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);
        // The result is copied into outputBitmap before the RenderScript context is destroyed,
        // because the allocations belong to that context.
        tmpOut.copyTo(outputBitmap);
        rs.destroy();

        return outputBitmap;
    }


}
