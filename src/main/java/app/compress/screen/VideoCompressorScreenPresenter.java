/*
 * Drives a video compression settings screen for either one picked video or a batch of picked
 * files, then queues the work or opens the processing screen. In single mode the file comes from
 * the launching intent and its stream info arrives through the runner callback. Seek bar, spinner
 * and format events then update a shared CompressionJob and the currentJob state that later
 * becomes the queued job. In batch mode the file list comes from a tracking task and only fixed
 * percentages are shown. After the compress button, the name entered in the dialog tagged
 * file_name_input_dialog comes back over EventBus, and jobs go into the BatchManager; an optional
 * interstitial may show before the next screen opens, and EventBus and listener registration
 * follow onResume and onPause.
 */
package app.compress.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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
import com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen.BatchScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.processingScreen.ProcessingScreenActivity;

import app.job.CompressionJob;
import app.job.FormatHelper;
import app.job.ResolutionCalculator;
import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.compress.config.StoragePaths;
import app.compress.core.ComponentProvider;
import app.compress.core.JobFactory;
import app.dialog.DialogFactory;
import app.dialog.DialogManager;
import app.dialog.input.InputResult;
import app.dialog.option.OptionResult;
import app.dialog.result.ButtonResult;
import app.dialog.message.MessageDialog;
import app.model.AdConfig;
import app.model.JobRequest;
import app.model.MediaFile;
import app.model.ProcessingState;
import app.task.CompressorKind;
import app.task.FfmpegRunner;
import app.task.ProcessingStatus;
import app.tracking.ListTrackingTask;
import app.ui.base.ActivityHost;
import app.ui.base.InflaterHolder;
import app.ui.batch.BatchCounterPresenter;
import app.ui.batch.BatchFabView;
import app.ui.spinner.SpinnerItem;
import app.util.AppUtils;
import encode.settings.BatchManager;
import encode.settings.EncodeOptions;
import ads.InterAdsManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as listener for three sources: the screen's controls, the batch file list
 * retrieval and the stream info load. Each source calls back into the same shared fields.
 */
public class VideoCompressorScreenPresenter
    implements CompressorScreenContract.CompressorListener, ListTrackingTask.ListCallback,
    FfmpegRunner.Callback {

  public EventBus eventBus;
  public DialogFactory dialogFactory;
  public DialogManager dialogManager;
  public ComponentProvider fileRetriever;
  public CompressorScreenTasks screenHelper;
  public FfmpegRunner ffmpegRunner;
  public ResolutionCalculator resolutionCalculator;
  public FormatHelper formatHelper;
  public BatchManager jobQueue;
  public BatchFabView batchFabView;
  public JobFactory jobFactory;
  public Activity activity;

  public BatchCounterPresenter batchCounter;
  public VideoCompressorScreenView binding;

  /**
   * Stream info for the single selected file. It stays null until onVideoInfoLoaded accepts a
   * result, and size labels, dimensions and resolution selection in single mode read it.
   */
  public JobRequest videoInfo;
  /**
   * Stays null until stream info is loaded. Some handlers check for null first, but
   * onSelectedResolution and the non-interpolated branch of updateOutputProgress use it directly,
   * so in single mode they rely on the load having finished.
   */
  public CompressionJob compressionParams;
  /**
   * Settings of the pending job. It is recreated in loadIntentData for single mode and copied for
   * every job that gets queued.
   */
  public ProcessingState.CompressJob currentJob;
  public SizeOption sizeOption = SizeOption.MEDIUM_FILE;
  /**
   * Selects the ad flow. 0 skips ads, 1 tries only the Google interstitial, 2 only the Facebook
   * one, 3 Google then Facebook, 4 Facebook then Google. Subscribers get 0, and a value outside 0
   * to 4 matches no case, so neither an ad nor the next screen is opened.
   */
  public int adStrategy = 1;
  /**
   * Becomes true in loadIntentData when the intent carries no SELECTED_FILE. It then switches most
   * handlers to percentage-only behavior.
   */
  public boolean isBatch = false;
  public List<MediaFile> selectedFiles;

  /**
   * Passed to the batch screen as the START_BATCH_PROCESS extra.
   */
  public boolean startBatch = false;
  public MediaFile selectedFile;
  /**
   * Set before the ad flow runs, so that the ad close callbacks open the right screen. 0 opens the
   * processing screen with a job built from outputName, and 1 opens the batch screen.
   */
  public int nextScreen = 0;
  /**
   * Read only when nextScreen is 0, to name the single output file.
   */
  public String outputName = "";

  public VideoCompressorScreenPresenter(Activity activity, ActivityHost activityHost,
      JobFactory jobFactory, ComponentProvider fileRetriever, DialogFactory dialogFactory,
      FfmpegRunner ffmpegRunner, BatchManager jobQueue, InflaterHolder inflaterHolder,
      BatchCounterPresenter batchCounter) {
    // The helper objects are taken from caches on the host and on the factory. currentJob starts
    // with ORIGINAL as output format, so format checks have a value before any file is loaded.
    this.activity = activity;
    this.jobFactory = jobFactory;
    this.screenHelper = getCompressorHelper(activityHost);
    this.ffmpegRunner = ffmpegRunner;

    this.resolutionCalculator = getResolutionCalculator(jobFactory);
    this.formatHelper = getFormatHelper(jobFactory);
    this.eventBus = EventBus.getDefault();
    this.dialogManager = dialogFactory.getDialogManager();
    this.dialogFactory = dialogFactory;
    this.fileRetriever = fileRetriever;
    this.jobQueue = jobQueue;
    // Inflated with no parent. loadIntentData later adds its view to the screen, and onResume
    // hands it to batchCounter.
    this.batchFabView = new BatchFabView(inflaterHolder.inflater, null);
    this.batchCounter = batchCounter;
    this.currentJob = new ProcessingState.CompressJob();
    this.currentJob.outputFormat = OutputFormat.ORIGINAL;
  }

  /**
   * Reuses the helper cached on the host, or creates one, and stores it back. Presenters built for
   * the same host therefore share one helper and its binding.
   */
  private CompressorScreenTasks getCompressorHelper(ActivityHost activityProvider) {
    CompressorScreenTasks helper = activityProvider.compressorScreenTasks;

    if (helper == null) {
      helper = new CompressorScreenTasks(activityProvider.activity);
    }
    activityProvider.compressorScreenTasks = helper;

    return helper;
  }

  /**
   * Lazily creates the calculator and caches it on the factory, so every caller of this factory
   * gets the same instance.
   */
  private ResolutionCalculator getResolutionCalculator(JobFactory provider) {
    if (provider.resolutionCalculator == null) {
      provider.resolutionCalculator = new ResolutionCalculator();
    }
    return provider.resolutionCalculator;
  }

  private FormatHelper getFormatHelper(JobFactory provider) {
    if (provider.formatHelper == null) {
      provider.formatHelper = new FormatHelper();
    }
    return provider.formatHelper;
  }

  public void onDestroy() {
  }

  /**
   * In batch mode the labels are fixed at 33%, 50% and 100%, matching the 100 / divisor progress
   * that queueBatchJobs derives. In single mode the calculator builds each label from videoInfo,
   * so this must run after stream info has loaded.
   */
  public final void updateSeekOptions() {
    if (isBatch) {
      screenHelper.setQualityLabels("33%", "50%", "100%", true);
    } else {
      String min = resolutionCalculator.getSizeLabel(SizeOption.SMALL_FILE, videoInfo);
      String medium = resolutionCalculator.getSizeLabel(SizeOption.MEDIUM_FILE, videoInfo);
      String max = resolutionCalculator.getSizeLabel(SizeOption.LARGE_FILE, videoInfo);
      screenHelper.setQualityLabels(min, medium, max, true);
    }
  }

  /**
   * The runner needs its file set before load. load reports back to this presenter through
   * onVideoInfoLoaded.
   */
  public void bindFilePresenter() {
    // Set the file to load
    ffmpegRunner.file = getSelectedFile();
    ffmpegRunner.load(this);
  }

  @Override
  public void onVideoInfoLoaded(JobRequest info) {
    // A null result is ignored, and the loading state set in loadIntentData stays on screen.
    if (info != null) {
      if (!info.hasVideoStream) {
        // The dialog's tag is matched in onEvent(ButtonResult), where its positive button finishes
        // the activity. Returning here leaves compressionParams null.
        dialogManager.show(MessageDialog.newInstance(
            dialogFactory.activity.getString(R.string.no_video_stream_found),
            dialogFactory.activity.getString(R.string.dismiss)), "video_not_found_dialog");
        return;
      }
      if (info.bitrate == 0) {
        screenHelper.disableControls();
      }
      videoInfo = info;

      // Create and init params
      compressionParams = jobFactory.createCompressionJob(videoInfo, selectedFile.duration);

      populateResolutions(videoInfo.height, isBatch);

      // Update progress info
      screenHelper.setResolutionText(compressionParams.getDisplayWidth(),
          compressionParams.computeResolution());

      screenHelper.setVideoResolutionText(info.title);

      updateSeekOptions();

      currentJob.sourceName = info.name;
      currentJob.duration = info.duration;
      currentJob.title = info.title;

      // Pushes the default selection into currentJob.height and into compressionParams. This is
      // why compressionParams has to be created above first.
      onSelectedResolution((SpinnerItem) binding.resolutionSpinner.getSelectedItem());
      // Passing false shows the stored percent without recomputing it. The call also resets the
      // bitrate bar to full quality.
      updateOutputProgress(false, compressionParams.resolutionPercent);

      updateProgressBar(60);
      screenHelper.enableControls();
    }
  }

  /**
   * isInterpolated marks a user drag. That branch stores the new percent and recomputes the
   * resolution value, while the other branch only displays the values already held. Both branches
   * then set the bitrate bar to 100 and call updateLossyProgress with 90, which becomes 100
   * percent, so any resolution change resets quality to full.
   */
  public final void updateOutputProgress(boolean isInterpolated, int percent) {
    if (isInterpolated) {
      if (compressionParams == null) {
        return;
      }

      // process final progress info
      compressionParams.resolutionPercent = percent;
      compressionParams.resolutionValue = compressionParams.computeResolution();

      screenHelper.setResolutionText(compressionParams.getDisplayWidth(),
          compressionParams.computeResolution());
    } else {
      screenHelper.setResolutionPercent(percent);
      screenHelper.setResolutionText(compressionParams.computeWidth(), compressionParams.resolutionValue);
    }

    screenHelper.setBitrateProgress(100);
    updateLossyProgress(90, false);
  }

  @Override
  public void updateProgress(int progress, boolean fromUser) {
    // The shown value is the seek position plus 10, so position 0 reads 10% and position 50 reads
    // 60%.
    int percent = progress + 10;
    screenHelper.binding.percentText.setText(percent + "%");

    if (fromUser) {
      screenHelper.showBitrateInfo();
    }

    // Only single mode recomputes the output resolution. Batch mode just shows the percentage.
    if (!isBatch && fromUser) {
      updateOutputProgress(true, percent);
    }
  }

  @Override
  public void onCustomResolutionSelected() {
    // The spinner and the seek bar both stay visible for a custom resolution, and the compress
    // step later takes its dimensions from compressionParams because this option's divisor path is
    // not used.
    screenHelper.showResolutionSpinner();
    screenHelper.showSeekBar();
    sizeOption = SizeOption.CUSTOM_RESOLUTION;
  }

  @Override
  public void updateLossyProgress(int progress, boolean fromUser) {
    // Uses the same plus-10 offset as updateProgress, so the applied quality ranges from 10
    // upward.
    int percent = progress + 10;
    screenHelper.updateProgress(percent);

    if (fromUser) {
      screenHelper.showBitrateInfo();
    }

    if (!isBatch) {
      CompressionJob params = compressionParams;
      if (params != null) {
        params.percent = percent;
        JobRequest info = params.videoInfo;
        params.targetBitrate = info.bitrate;
        params.scaleRatio = 1.0;
        // The scale ratio is capped at 1, so choosing a height above the source never raises the
        // bitrate. For example, a 2000 bitrate with 720 chosen from a 1080 source gives a ratio of
        // 0.667, and ceil(1333.33) gives 1334.
        params.scaleRatio = Math.min(params.scaleRatio, (double) params.resolutionValue / info.height);
        double scaledBitrate = Math.ceil(params.targetBitrate * params.scaleRatio);
        // Continuing the example, percent 60 gives (int)(800.4) = 800. The factor 0.0075 in the
        // next step equals 60/8000: one minute of a per-second kilobit rate, divided by 8 bits per
        // byte and by 1000, so 2 minutes at 800 gives 12.
        params.targetBitrate = (int) (params.percent / 100.0 * scaledBitrate);
        // estimated output size from duration in minutes and target bitrate
        params.estimatedSize = params.durationMs / 60000.0 * params.targetBitrate * 0.0075;

        screenHelper.addBitrate(compressionParams.targetBitrate);

        updateSizeEstimate(compressionParams.estimatedSize);
      }
    }
  }

  /**
   * Moves the bitrate bar to percent and shows percent plus 10. The common call with 60 therefore
   * shows 70%.
   */
  public final void updateProgressBar(int percent) {
    screenHelper.setBitrateProgress(percent);
    screenHelper.updateProgress(percent + 10);
  }

  @Override
  public void onSmallHighQualitySelected() {
    // Each preset option only resets the controls and records the option. Its resolution divisor
    // is applied later, when the compress button sets the dimensions.
    resetProgress();
    sizeOption = SizeOption.SMALL_HIGH_QUALITY_FILE;
  }

  @Override
  public void onHighQualitySelected() {
    resetProgress();
    sizeOption = SizeOption.HIGH_QUALITY_FILE;
  }

  @Override
  public void onMediumHighQualitySelected() {
    resetProgress();
    sizeOption = SizeOption.MEDIUM_HIGH_QUALITY_FILE;
  }

  @Override
  public void onMediumFileSelected() {
    resetProgress();
    sizeOption = SizeOption.MEDIUM_FILE;
  }

  @Override
  public void onLossyCompressionSelected() {
    // After the seek bar is shown, the current position is replayed as user input, so in single
    // mode the resolution is recomputed. The bitrate bar is then set to 60.
    screenHelper.hideSeekBar();

    if (!isBatch) {
      screenHelper.showEstimatedSize();
    }

    screenHelper.showSeekBar();
    sizeOption = SizeOption.LOSSY_COMPRESSION;
    updateProgress(binding.bitrateSeekBar.getProgress(), true);
    updateProgressBar(60);
  }

  @Override
  public void onLargeFileSelected() {
    resetProgress();
    sizeOption = SizeOption.LARGE_FILE;
  }

  @Override
  public void onSmallFileSelected() {
    resetProgress();
    sizeOption = SizeOption.SMALL_FILE;
  }

  /**
   * Marks the flow as heading to the batch screen and then runs the ad strategy. The ad listeners
   * are attached before the switch because their close and dismiss callbacks call launchNextScreen
   * on this presenter. When an ad shows, navigation waits for it to close; otherwise it happens at
   * once.
   */
  public final void startCompression(boolean startBatch) {
    this.startBatch = startBatch;
    nextScreen = 1;
    if (AppUtils.getBoolean(CustomApplication.getContext(), "is_sunscribed", false)) {
      adStrategy = 0;
    } else {
      loadGoogleInterstitial();
      loadFacebookInterstitial();
    }

    switch (adStrategy) {
      case 0: {
        launchNextScreen();
        break;
      }
      // Every ad branch requires the picker's static manager and a loaded ad. If either is
      // missing, the flow falls through to launchNextScreen directly.
      case 1: {
        // Google Ad
        if (MRFilePickerActivity.interstitialAdManager != null &&
            InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
          Log.e("InterAdsClass", "notifyBtnListeners: google show++");
          InterAdsManager.googleInterstitial.show();
        } else {
          launchNextScreen();
        }
        break;
      }
      case 2: {
        // Facebook Ad
        if (MRFilePickerActivity.interstitialAdManager != null &&
            InterAdsManager.facebookInterstitial != null &&
            InterAdsManager.facebookInterstitial.isAdLoaded()) {
          Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
          InterAdsManager.facebookInterstitial.show();
        } else {
          launchNextScreen();
        }
        break;
      }
      // Strategy 3 tries Google first, then Facebook, and navigates straight away only if neither
      // ad is ready. Strategy 4 below does the same in the reverse order.
      case 3: {
        // Google Ad First
        if (MRFilePickerActivity.interstitialAdManager != null && InterAdsManager.googleInterstitial != null &&
            InterAdsManager.googleInterstitial.isLoaded()) {
          Log.e("InterAdsClass", "notifyBtnListeners: google show++");
          InterAdsManager.googleInterstitial.show();
        } else {
          // Fb Ad Second
          if (MRFilePickerActivity.interstitialAdManager != null && InterAdsManager.facebookInterstitial != null &&
              InterAdsManager.facebookInterstitial.isAdLoaded()) {
            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
            InterAdsManager.facebookInterstitial.show();
          } else {
            launchNextScreen();
          }
        }
        break;
      }
      case 4: {
        // Fb Ad First
        if (MRFilePickerActivity.interstitialAdManager != null && InterAdsManager.facebookInterstitial != null &&
            InterAdsManager.facebookInterstitial.isAdLoaded()) {
          Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
          InterAdsManager.facebookInterstitial.show();
        } else {
          // Google Ad Second
          if (MRFilePickerActivity.interstitialAdManager != null &&
              InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
            InterAdsManager.googleInterstitial.show();
          } else {
            launchNextScreen();
          }
        }
        break;
      }
    }
  }

  /**
   * Runs only when the picker's ad manager exists. An ad that is not loaded is first requested
   * through the manager and then given this presenter's listener, while a loaded ad only gets the
   * listener.
   */
  public void showInterstitialAd() {
    if (MRFilePickerActivity.interstitialAdManager != null) {
      if (InterAdsManager.facebookInterstitial != null && InterAdsManager.facebookInterstitial.isAdLoaded()) {
        loadFacebookInterstitial();

      } else {
        Log.e("InterAdsClass", "LoadInterAD: videocompressor +++");
        MRFilePickerActivity.interstitialAdManager.loadFacebookAd();
        loadFacebookInterstitial();
      }

      if (InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
        loadGoogleInterstitial();
      } else {
        Log.e("InterAdsClass", "LoadInterAD: videocompressor +++");
        MRFilePickerActivity.interstitialAdManager.loadGoogleAd();
        loadGoogleInterstitial();
      }
    }
  }

  /**
   * Reads the intent extra once and caches it. In batch mode the extra is absent, so this returns
   * null each time.
   */
  public final MediaFile getSelectedFile() {
    if (selectedFile == null) {
      selectedFile = activity.getIntent().getParcelableExtra("SELECTED_FILE");
    }

    return selectedFile;
  }

  /**
   * The wait indicator is posted to the UI thread, and the real work runs 1000 ms later on a
   * Handler tied to the calling thread's looper. Batch mode goes straight to finishProcessing,
   * while single mode first copies the bitrate and dimensions into currentJob.
   */
  @Override
  public void onCompressBtnClicked() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        binding.progressText.setText(R.string.please_wait);
        binding.progressIndicator.setVisibility(View.VISIBLE);
      }
    });
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isBatch) {
          finishProcessing(VideoCompressorScreenPresenter.this);
        } else {
          try {
            if (compressionParams != null) {
              currentJob.bitrate = compressionParams.targetBitrate;
              // A divisor of -1 marks options whose dimensions come from compressionParams. Any
              // other divisor scales the source dimensions through the calculator.
              if (sizeOption.getResolutionDivisor() != -1) {
                currentJob.height = resolutionCalculator.getHeight(videoInfo,
                    sizeOption.getResolutionDivisor());
                currentJob.width = resolutionCalculator.getWidth(videoInfo,
                    sizeOption.getResolutionDivisor());
              } else {
                currentJob.height = compressionParams.resolutionValue;
                currentJob.width = compressionParams.computeWidth();
              }
              // These flags compare the new height with the source height, and the output format
              // reference with the source format.
              currentJob.resolutionChanged = currentJob.height != videoInfo.height;
              currentJob.formatChanged = currentJob.sourceFormat != currentJob.outputFormat;

              finishProcessing(VideoCompressorScreenPresenter.this);
            } else {
              Log.e("VideoCompressorScreenCo", "run: ++++");
              try {
                activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    Toast.makeText(activity, R.string.something_went_wrong,
                        Toast.LENGTH_SHORT).show();
                  }
                });
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            Log.e("VideoCompressorScreenCo", "run: ++++");
            try {
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                      .show();
                }
              });
            } catch (Exception e2) {
              e2.printStackTrace();
            }
          }
        }
      }

    }, 1000);
  }

  /**
   * Takes the extension from the output format, falls back to the source format, and passes null
   * if both are missing. It hides the wait indicator and then posts FileNameDialogRunnable with
   * that extension to the UI thread.
   */
  public static void finishProcessing(VideoCompressorScreenPresenter presenter) {
    String ext;
    if (presenter.currentJob.outputFormat != null) {
      ext = presenter.currentJob.outputFormat.getExtension();
    } else if (presenter.currentJob.sourceFormat != null) {
      ext = presenter.currentJob.sourceFormat.getExtension();
    } else {
      ext = null;
    }

    presenter.binding.progressIndicator.setVisibility(View.GONE);
    presenter.activity.runOnUiThread(new FileNameDialogRunnable(presenter, ext));
  }

  /**
   * Writes the size option and the output path into currentJob itself, then returns
   * currentJob.copy() marked IN_QUEUE. The format puts no separator between parts, so rootDir plus
   * "clip" and an mp4 extension gives rootDir + "clip.mp4"; rootDir has to end with its own
   * separator. Locale.US keeps the formatting independent of the device language.
   */
  public final ProcessingState buildCompressJob(String outName) {
    ProcessingState.CompressJob compressJob = currentJob;
    compressJob.sizeOption = sizeOption;

    compressJob.outputPath =
        String.format(Locale.US, "%s%s.%s", StoragePaths.rootDir, outName, compressJob.outputFormat.getExtension());
    ProcessingState job = currentJob.copy();
    job.status = ProcessingStatus.IN_QUEUE;
    return job;

  }

  /**
   * This pairs with onPause. Controls listener and EventBus subscription are added here, the
   * checkbox is cleared, and the fab view is given to the counter before it starts.
   */
  public void onResume() {
    binding.listeners.add(this);
    eventBus.register(this);
    screenHelper.binding.checkBox.setChecked(false);
    batchCounter.view = this.batchFabView;
    batchCounter.start();

  }

  /**
   * Undoes onResume, including taking batchCounter out of the fab view's listener list.
   */
  public void onPause() {
    binding.listeners.remove(this);
    eventBus.unregister(this);
    batchCounter.view.listeners.remove(batchCounter);
  }

  /**
   * The mode is chosen by whether the intent carries SELECTED_FILE.
   */
  public void loadIntentData() {
    selectedFile =
        activity.getIntent().getParcelableExtra("SELECTED_FILE");

    if (selectedFile == null) {
      isBatch = true;
      screenHelper.showLoading();
      screenHelper.setProgressText(activity.getString(R.string.please_wait));
      // The tracker reports back through onSuccess or onFailure on this presenter.
      fileRetriever.getSelectedFileTracker().load(this);
    } else {
      screenHelper.setFileNameText(getSelectedFile().getTitle());
      screenHelper.setDurationText(getSelectedFile().getDuration());
      screenHelper.setFileSizeText(getSelectedFile().getFileSizeText());

      screenHelper.checkDefault(activity, getSelectedFile());
      screenHelper.showLoading();
      bindFilePresenter();

      // Starts a fresh job for the single file. The source format is derived from the path's
      // extension, and the compress step later compares it with the output format.
      currentJob = new ProcessingState.CompressJob();
      currentJob.outputFormat = OutputFormat.ORIGINAL;
      currentJob.sourcePath = getSelectedFile().path;
      currentJob.sourceFormat = formatHelper.getFormat(formatHelper.getExtension(getSelectedFile().path));

      // The format list is built around the source extension together with the pro label, and the
      // helper picks the initial index from that list.
      List<SpinnerItem> formatSpinnerItems = formatHelper.getFormatItems(isBatch ? "Original"
          : formatHelper.getExtension(getSelectedFile().path), activity.getString(R.string.pro), true);
      screenHelper.populateFormats(formatHelper.getSelectedIndex(formatSpinnerItems), formatSpinnerItems);
      binding.loadBannerAd(false);
    }

    if (!AppUtils.getBoolean(activity, "is_sunscribed", false)) {
      // The posted task sets adStrategy from the "Interstitial_ConfirmVideoName_dialog" entry. The
      // default of 1 stays until the task runs. Entries missing key, placement, adId or
      // value-bearing fields are skipped, and the last matching entry wins.
      new Handler().post(new Runnable() {
        @Override
        public void run() {
          Gson gson = new Gson();
          Type type = new TypeToken<ArrayList<AdConfig>>() {
          }.getType();
          ArrayList<AdConfig> adconfig =
              gson.fromJson(AppUtils.getString(activity, "ad_data", ""), type);
          if (adconfig != null) {
            for (AdConfig ad : adconfig) {
              if (ad != null && ad.key != null && ad.placement != null && ad.adId != null) {
                if (ad.key.equalsIgnoreCase("Interstitial_ConfirmVideoName_dialog")) {
                  adStrategy = ad.frequencyOr(adStrategy);

                }
              }
            }
          }
        }
      });
    }
    // The batch button view is added in both modes.
    screenHelper.addView(batchFabView.view);

    // Only non-subscribers preload the interstitials.
    if (!AppUtils.getBoolean(CustomApplication.getContext(), "is_sunscribed", false)) {
      showInterstitialAd();
    }
  }

  public final void resetProgress() {
    // Shows the spinner and hides the seek bar, which is the control layout for every preset size
    // option.
    screenHelper.showResolutionSpinner();
    screenHelper.hideSeekBar();
  }

  @Override
  public void onSuccess(ArrayList<MediaFile> mediaInfo) {
    selectedFiles = mediaInfo;
    screenHelper.hideLoading();
    screenHelper.hideEstimatedSize();
    screenHelper.hideBitrateText();
    screenHelper.hideResolutionText();

    screenHelper.checkDefaultOption(activity, (ArrayList) getSelectedFiles());
    new Handler().post(new BatchResolutionsRunnable(this));
    updateSeekOptions();
    updateProgressBar(60);
    screenHelper.hideSizeInfo();
    binding.loadBannerAd(true);
  }

  @Override
  public void onFailure() {
    screenHelper.hideLoading();
    dialogManager.show(dialogFactory.createErrorDialog(),
        "selected_files_retrieve_error_dialog");
  }

  @Override
  public void onFormatSelected(SpinnerItem value, int previousSelectedItemPosition) {
    Log.d("VideoCompressorScreenCo", "onSelectedFormat: ");
    OutputFormat format = formatHelper.getFormat(value.value);

    if (isBatch) {
      currentJob.outputFormat = format;
    } else {
      currentJob.outputFormat = format;
      if (isMpegFormat()) {
        screenHelper.showUnavailable(currentJob.outputFormat.getExtension().toUpperCase());
      } else if (compressionParams != null && !currentJob.hasOutput) {
        updateSizeEstimate(compressionParams.estimatedSize);
      }
    }
  }

  /**
   * The three formats for which the screen shows no size estimate.
   */
  public final boolean isMpegFormat() {
    return currentJob.outputFormat == OutputFormat.MPEG
        || currentJob.outputFormat == OutputFormat.MPG
        || currentJob.outputFormat == OutputFormat.VOB;

  }

  public void onSelectedResolution(SpinnerItem item) {
    // Batch mode compares the value with "Original", ignoring case, and keeps the current height
    // for it. Single mode compares the label exactly and uses the source height.
    if (isBatch) {
      if (!item.value.equalsIgnoreCase("Original")) {
        currentJob.height = resolutionCalculator.parseResolution(item.value);
      }
      return;
    }
    int resolution = resolutionCalculator.parseResolution(item.value);
    if (item.label != null && item.label.equals("Original")) {
      currentJob.height = videoInfo.height;
    } else {
      currentJob.height = resolution;
    }
    Log.d("VideoCompressorScreenCo", "onSelectedResolution: " + resolution);
    CompressionJob params = compressionParams;
    params.resolutionValue = resolution;
    // The ratio is computed in float and then truncated. For example, 720 of a 1080 source gives
    // 66.67, stored as 66.
    params.resolutionPercent = (int) ((float) params.resolutionValue / params.videoInfo.height * 100.0F);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ButtonResult result) {
    if (result.tag.equals("video_not_found_dialog")
        && result.type == ButtonResult.ButtonType.POSITIVE) {
      activity.finish();

    } else if (result.tag.equals("selected_files_retrieve_error_dialog")
        && result.type == ButtonResult.ButtonType.POSITIVE) {
      activity.finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(InputResult event) {
    if (event.tag.equals("file_name_input_dialog")) {
      switch (event.type) {
        case POSITIVE:
          String userInputName = event.fileName;
          boolean useOriginalName = event.useOriginalName;
          activity.runOnUiThread(new ShowLoadingIndicatorRunnable(this));
          if (isBatch) {
            queueBatchJobs(userInputName, useOriginalName);
            startCompression(true);
          } else {
            // With an empty queue, the single file bypasses the queue: the processing screen opens
            // with a job named by the user, after the same ad flow as startCompression. If jobs
            // are already queued, the file is appended and the batch screen opens instead.
            if (jobQueue.getJobCount() == 0) {
              outputName = userInputName;
              nextScreen = 0;
              if (AppUtils.getBoolean(CustomApplication.getContext(), "is_sunscribed", false)) {
                adStrategy = 0;
              } else {
                loadGoogleInterstitial();
                loadFacebookInterstitial();
              }

              switch (adStrategy) {
                case 0: {
                  launchNextScreen();
                  break;
                }
                case 1: {
                  // Google Ad
                  if (MRFilePickerActivity.interstitialAdManager != null &&
                      InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                    Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                    InterAdsManager.googleInterstitial.show();

                  } else {
                    launchNextScreen();
                  }
                  break;
                }
                case 2: {
                  // Facebook Ad
                  if (MRFilePickerActivity.interstitialAdManager != null &&
                      InterAdsManager.facebookInterstitial != null &&
                      InterAdsManager.facebookInterstitial.isAdLoaded()) {
                    Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                    InterAdsManager.facebookInterstitial.show();
                  } else {
                    launchNextScreen();
                  }
                  break;
                }
                case 3: {
                  // Google Ad First
                  if (MRFilePickerActivity.interstitialAdManager != null && InterAdsManager.googleInterstitial != null &&
                      InterAdsManager.googleInterstitial.isLoaded()) {
                    Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                    InterAdsManager.googleInterstitial.show();
                  } else {
                    // Fb Ad Second
                    if (MRFilePickerActivity.interstitialAdManager != null && InterAdsManager.facebookInterstitial != null &&
                        InterAdsManager.facebookInterstitial.isAdLoaded()) {
                      Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                      InterAdsManager.facebookInterstitial.show();
                    } else {
                      launchNextScreen();
                    }
                  }
                  break;
                }
                case 4: {
                  // Fb Ad First
                  if (MRFilePickerActivity.interstitialAdManager != null && InterAdsManager.facebookInterstitial != null &&
                      InterAdsManager.facebookInterstitial.isAdLoaded()) {
                    Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                    InterAdsManager.facebookInterstitial.show();
                  } else {
                    // Google Ad Second
                    if (MRFilePickerActivity.interstitialAdManager != null &&
                        InterAdsManager.googleInterstitial != null && InterAdsManager.googleInterstitial.isLoaded()) {
                      Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                      InterAdsManager.googleInterstitial.show();
                    } else {
                      launchNextScreen();
                    }
                  }
                  break;
                }
              }
            } else {
              queueSingleJob(userInputName);
              startCompression(true);
            }
          }
          break;
        // NEGATIVE queues the jobs without leaving the screen.
        case NEGATIVE:
          userInputName = event.fileName;
          useOriginalName = event.useOriginalName;
          if (isBatch) {
            queueBatchJobs(userInputName, useOriginalName);
            // Restarts the counter so the new jobs appear, just as queueSingleJob does for one
            // file.
            batchCounter.start();
          } else {
            queueSingleJob(userInputName);
          }
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(OptionResult result) {

  }

  //populate resolution spinner
  public final void populateResolutions(int resolution, boolean force) {
    List<SpinnerItem> resolutionSpinnerItems =
        resolutionCalculator.getResolutionItems(resolution, force);
    screenHelper.populateResolutions(resolutionCalculator.getSelectedIndex(resolutionSpinnerItems),
        resolutionSpinnerItems);
  }

  //queue selected files in watcher and process
  public final void queueBatchJobs(String commonFilename, boolean useAsNameFormat) {

    int newProgress;
    int oldProgress;
    //set resolution multiplier
    if (sizeOption == SizeOption.LOSSY_COMPRESSION) {
      newProgress = binding.bitrateSeekBar.getProgress() + 10;
      oldProgress = binding.resolutionSeekBar.getProgress() + 10;
    } else {
      newProgress = sizeOption.getResolutionDivisor() != -1 ? 100 / sizeOption.getResolutionDivisor() : 100;
      oldProgress = 100;
    }
    //queue each selected file
    for (MediaFile files : selectedFiles) {
      // Each file gets its own copy of currentJob. With ORIGINAL chosen, the output takes each
      // file's own format, so formatChanged ends up false for it.
      ProcessingState compressJob = currentJob.copy();
      compressJob.sizeOption = sizeOption;
      String sourcePath = compressJob.sourcePath = files.path;
      compressJob.sourceFormat =
          formatHelper.getFormat(formatHelper.getExtension(sourcePath));
      if (currentJob.outputFormat == OutputFormat.ORIGINAL) {
        compressJob.outputFormat = compressJob.sourceFormat;
      }
      compressJob.formatChanged = compressJob.sourceFormat != compressJob.outputFormat;

      // Uses each file's title when the dialog asked for original names, and the common typed name
      // otherwise.
      String baseName = useAsNameFormat ? files.getTitle() : commonFilename;
      String extension = compressJob.outputFormat.getExtension();
      // pick the next numbered output name that does not exist yet
      int counter = AppUtils.get(activity, Integer.class, "batch_name_counter").intValue() + 1;
      File outputFile = new File(AppUtils.outputPath(baseName + "_" + counter, extension));
      Log.d("MY_DEBUG", "getBatchSingleOutputFilePath: " + outputFile.getPath());
      while (outputFile.exists()) {
        outputFile = new File(AppUtils.outputPath(baseName + "_" + counter, extension));
        counter++;
      }
      // Saved back so the next file or the next batch continues numbering past the names already
      // used.
      AppUtils.put(activity, Integer.class, "batch_name_counter", Integer.valueOf(counter));
      compressJob.outputPath = outputFile.getPath();

      compressJob.progress = oldProgress;
      compressJob.startProgress = newProgress;
      compressJob.status = ProcessingStatus.IN_QUEUE;
      // Each queued entry bundles the job state, the source file and the compressor kind.
      EncodeOptions.Builder builder = new EncodeOptions.Builder();
      builder.videoInfo = compressJob;
      builder.options = files;
      builder.metadata = CompressorKind.VIDEO_COMPRESSOR;
      jobQueue.addJob(new EncodeOptions(builder));
    }
  }

  //queue a single file
  public final void queueSingleJob(String customFileName) {
    // Uses buildCompressJob, so the typed name becomes the output path under rootDir, and the
    // counter is restarted after adding.
    ProcessingState compressJob = buildCompressJob(customFileName);
    MediaFile file = getSelectedFile();
    EncodeOptions.Builder builder = new EncodeOptions.Builder();
    builder.videoInfo = compressJob;
    builder.options = file;
    builder.metadata = CompressorKind.VIDEO_COMPRESSOR;
    jobQueue.addJob(new EncodeOptions(builder));
    batchCounter.start();
  }

  public final List<MediaFile> getSelectedFiles() {
    return selectedFiles;
  }

  /**
   * The helper shares this binding, so this must be called before any handler that touches the
   * views.
   */
  public void setBinding(VideoCompressorScreenView binding) {
    this.binding = binding;
    screenHelper.binding = binding;
  }

  /**
   * The argument is only tested for zero. The text shown comes from
   * compressionParams.estimatedSize. The saving hint is 100 minus the estimate as a percent of the
   * file size, so 12 against 50 gives 76; this assumes both values use the same unit. A size of -1
   * hides the hint.
   */
  public final void updateSizeEstimate(double size) {
    if (size == 0) {
      screenHelper.showSizeNotApplicable();
      screenHelper.hideSizeHint();
    } else if (isMpegFormat()) {

      screenHelper.showUnavailable(currentJob.outputFormat.getExtension().toUpperCase());

    } else {
      screenHelper.showOutEstimated(compressionParams.estimatedSize);

      double fileSize = getSelectedFile().getSize();
      double estimatedSize = compressionParams.estimatedSize;
      if (fileSize == -1) {
        screenHelper.hideSizeHint();
      } else {
        screenHelper.showSizeHint(
            100 - (int) ((estimatedSize / fileSize) * 100));
      }
    }
  }

  /**
   * Replaces the Facebook listener with one bound to this presenter. An error clears the manager's
   * loading flag, and dismissal clears it, requests the next ad and then opens the next screen.
   */
  public final void loadFacebookInterstitial() {
    if (MRFilePickerActivity.interstitialAdManager != null &&
        InterAdsManager.facebookInterstitial != null) {
      InterAdsManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {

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

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
          // load next ad
          Log.e("InterAdsClass", "LoadInterAD: videocompressor +++");
          InterAdsManager manager = MRFilePickerActivity.interstitialAdManager;
          manager.facebookLoading = false;
          manager.loadFacebookAd();
          launchNextScreen();
        }
      });
    }
  }

  /**
   * Same arrangement for the Google interstitial. A failed load only clears the loading flag, and
   * closing the ad requests another one and navigates.
   */
  public final void loadGoogleInterstitial() {
    if (MRFilePickerActivity.interstitialAdManager != null &&
        InterAdsManager.googleInterstitial != null) {
      InterAdsManager.googleInterstitial.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          Log.e("InterAdsClass", "LoadInterAD: videocompressor +++");
          InterAdsManager manager = MRFilePickerActivity.interstitialAdManager;
          manager.googleLoading = false;
          manager.loadGoogleAd();
          launchNextScreen();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          MRFilePickerActivity.interstitialAdManager.googleLoading = false;

        }
      });
    }

  }

  /**
   * Case 0 builds the single job from outputName and opens the processing screen. Case 1 opens the
   * batch screen with the startBatch flag. Both hide the wait indicator on the UI thread, and any
   * other value does nothing.
   */
  public final void launchNextScreen() {
    switch (nextScreen) {
      case 0: {

        activity.startActivity(new Intent(activity, ProcessingScreenActivity.class)
            .putExtra("PROCESSING_INFO_KEY", buildCompressJob(outputName)));
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            binding.progressIndicator.setVisibility(View.GONE);

          }
        });
        break;
      }
      case 1: {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            binding.progressIndicator.setVisibility(View.GONE);

          }
        });

        Intent intent = new Intent(activity, BatchScreenActivity.class);
        intent.putExtra("START_BATCH_PROCESS", startBatch);
        activity.startActivity(intent);

        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            binding.progressIndicator.setVisibility(View.GONE);

          }
        });
        break;
      }
    }
  }
}
