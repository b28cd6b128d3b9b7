/*
 * Updates the compressor screen's views, mostly by wrapping each change in a Runnable passed to
 * activity.runOnUiThread so callers on any thread can use it. The binding field must be assigned
 * before any method runs, because the constructor sets only the activity and no method checks
 * binding. For one file it loads a thumbnail and a blurred background. For a batch it builds an
 * image pager with previous/next buttons. It also fills the resolution and format spinners and
 * writes the six quality hint labels.
 */
package app.compress.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.compress.player.ProcessingScreenView;
import app.model.MediaFile;

import com.talvador.videoconverter.videocompressor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.widget.Spinner;

import app.ui.spinner.SpinnerAdapter;
import app.ui.spinner.SpinnerItem;

public class CompressorScreenTasks {
    /**
     * Assigned by the owner after construction; every view access in this class goes through it.
     */
    public VideoCompressorScreenView binding;
    /**
     * Replaced on each setupPager call.
     */
    public ImagePagerAdapter pagerAdapter;
    public Activity activity;

    public CompressorScreenTasks(Activity activity) {
        this.activity =
                activity;

    }

    /**
     * Writes directly without posting, so the caller must be on the UI thread; updateProgress
     * wraps it for other threads.
     */
    public void setPercentText(int percent) {
        binding.bitratePercentageText.setText(percent + "%");
    }

    public void hideEstimatedSize() {
        activity.runOnUiThread(new HideEstimatedSizeRunnable(this));
    }

    /**
     * Posts the same runnable as hideEstimatedSize, so the two methods behave the same.
     */
    public void hideEstimatedSizeInfo() {
        activity.runOnUiThread(new HideEstimatedSizeRunnable(this));
    }

    /**
     * The anonymous Runnable captures width and height; 1280 and 720 give "1280x720".
     */
    public void setResolutionText(int width, int height) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.resolutionSeekText.setText(String.format(Locale.US, "%dx%d", width, height));
            }
        });
    }

    /**
     * Touches views directly, so it must be called on the UI thread. The Picasso load runs
     * asynchronously, but createVideoThumbnail decodes on the calling thread.
     */
    public void updateThumbnail(Activity activity, MediaFile firstFile) {
        // Picasso loads the file path into the thumbnail view, scaled to fit and cropped to fill
        // it; the null argument means no load callback.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(firstFile.path);
        request.fit();
        request.centerCrop();
        request.into(binding.thumbnailImage, null);
        try {
            // A separate frame is decoded, blurred and set as the layout background; any exception
            // is logged and the background keeps its previous drawable.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(firstFile.path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            BitmapDrawable bd = new BitmapDrawable(ProcessingScreenView.blurBitmap(activity,thumb));
            binding.mainLayout.setBackground(bd);
        } catch (Exception ex) {
            Log.e("VideoCompressorScreenManipulationTasks", "updateThumbnail: Exception++" + ex);

            ex
                    .printStackTrace();
        }
    }

    public void setupPager(Activity activity, ArrayList<MediaFile> files) {
        pagerAdapter =
                new ImagePagerAdapter(activity, files);
        binding.imageSlider.setAdapter(pagerAdapter);
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps indexes outside the adapter range, so stepping past either end
                // stays on the edge page.
                binding.imageSlider.setCurrentItem(binding.imageSlider.getCurrentItem() + 1);
            }
        });
        binding.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.imageSlider.setCurrentItem(binding.imageSlider.getCurrentItem() - 1);

            }
        });
        binding.imageSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Arrow visibility follows the selected page: page 0 hides previous, the last page
                // hides next, and pages in between show both. With a single file, index 0 takes
                // the first branch, so next stays visible.
                if (i == 0) {
                    binding.previousButton.setVisibility(View.GONE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                } else if (i == files.size() - 1) {
                    binding.nextButton.setVisibility(View.GONE);
                    binding.previousButton.setVisibility(View.VISIBLE);
                } else {
                    binding.previousButton.setVisibility(View.VISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Hides the estimated size and writes a bold "unavailable for" message followed by the label
     * into the size hint view.
     */
    public void showUnavailable(String label) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.estimatedSizeText.setVisibility(View.GONE);
                binding.sizeHintText.setVisibility(View.VISIBLE);
                binding.sizeHintText.setTypeface(Typeface.DEFAULT_BOLD);
                binding.sizeHintText.setText(String.format("%s %s", activity.getString(R.string.unavailable_for), label));
            }
        });
    }

    /**
     * When isOriginal is true, the high-resolution label reads as the original string instead of
     * high.
     */
    public void setQualityLabels(String lowResolution, String mediumResolution, String highResolution, boolean isOriginal) {
        String highLabel;
        if (isOriginal)
            highLabel = activity.getString(R.string.original);
        else
            highLabel = activity.getString(R.string.high);


        // Small file pairs the low resolution with acceptable quality. Large file and high quality
        // both use the high resolution.
        String largeFileHint = formatQualityHint(highResolution, highLabel, activity.getString(R.string.good));


        // Medium file states good quality, the same as the large file hint.
        String mediumFileHint = formatQualityHint(mediumResolution, activity.getString(R.string.medium), activity.getString(R.string.good));


        String smallFileHint = formatQualityHint(lowResolution, activity.getString(R.string.low), activity.getString(R.string.acceptable));


        String highQualityHint = formatQualityHint(highResolution, highLabel, activity.getString(R.string.high));


        // The two HQ variants reuse the low and medium resolutions but state high quality.
        String smallHqHint = formatQualityHint(lowResolution, activity.getString(R.string.low), activity.getString(R.string.high));

        String mediumHqHint = formatQualityHint(mediumResolution, activity.getString(R.string.medium), activity.getString(R.string.high));


        // These are direct setText calls, so this method must run on the UI thread.
        binding.largeFileHintText.setText(largeFileHint);
        binding.mediumFileHintText.setText(mediumFileHint);
        binding.smallFileHintText.setText(smallFileHint);
        binding.highQualityHintText.setText(highQualityHint);
        binding.smallHqHintText.setText(smallHqHint);
        binding.mediumHqHintText.setText(mediumHqHint);

    }

    /**
     * For "1280x720", "High" and "Good" the result is the resolution string, ": 1280x720 (High) ",
     * the quality string, then ": Good".
     */
    public final String formatQualityHint(String resolution, String resolutionLabel, String quality) {
        return String.format(Locale.US, "%s: %s (%s) %s: %s", activity.getString(R.string.resolution), resolution, resolutionLabel,
                activity.getString(R.string.quality), quality);
    }


    /**
     * Shares its name with the batch overload below; this version only posts the medium-radio
     * check.
     */
    public void checkDefaultOption() {
        activity.runOnUiThread(new CheckDefaultOptionRunnable(this));
    }

    /**
     * Single-file path: the thumbnail loads on the caller's thread first, and then the default
     * check is posted.
     */
    public void checkDefault(Activity activity, MediaFile file) {
        updateThumbnail(activity, file);
        checkDefaultOption();
    }

    /**
     * A batch shows its files in the pager instead of one file's details.
     */
    public void checkDefaultOption(Activity activity, ArrayList<MediaFile> files) {
        // setupPager touches views directly, so the caller must be on the UI thread; the
        // multi-file task and the default check are posted afterwards.
        setupPager(activity, files);
        activity.runOnUiThread(new ShowMultipleFilesTask(this));
        checkDefaultOption();
    }

    public void populateResolutions(int selectedIndex, List<SpinnerItem> items) {
        populate(binding.resolutionSpinner, binding.resolutionSpinnerAdapter, selectedIndex, items);
    }

    public void populateFormats(int selectedIndex, List<SpinnerItem> items) {
        populate(binding.spinnerFormat, binding.formatSpinnerAdapter, selectedIndex, items);
    }

    /**
     * Clears, refills and selects in one UI-thread task, so selectedIndex applies to the new
     * items.
     */
    private void populate(final Spinner spinner, final SpinnerAdapter adapter, final int selectedIndex, final List<SpinnerItem> items) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                adapter.addAll(items);
                spinner.setSelection(selectedIndex);
            }
        });
    }

    /**
     * Re-enables the bitrate bar, clears its progress tint, and copies progressText's colors to
     * both texts to restore their normal look.
     */
    public void enableControls() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.bitrateSeekBar.setEnabled(true);
                binding.bitrateSeekBar.setProgressTintList(null);
                binding.bitratePercentageText.setTextColor(binding.progressText.getTextColors());
                binding.bitrateSeekText.setTextColor(binding.progressText.getTextColors());
            }
        });
    }

    public void disableControls() {
        activity.runOnUiThread(new DisableControlsRunnable(this));
    }

    public void setVideoResolutionText(String text) {
        activity.runOnUiThread(new VideoResolutionTextTask(this, text));
    }

    public void setFileNameText(String text) {
        activity.runOnUiThread(new FileNameTextRunnable(this, text));
    }

    public void setDurationText(String text) {
        activity.runOnUiThread(new DurationTextRunnable(this, text));
    }

    public void setFileSizeText(String text) {
        activity.runOnUiThread(new FileSizeTextRunnable(this, text));
    }

    public void setProgressText(String text) {
        activity.runOnUiThread(new ProgressTextRunnable(this, text));
    }

    public void setResolutionPercent(int percent) {
        activity.runOnUiThread(new ResolutionProgressRunnable(this, percent));
    }

    public void setBitrateProgress(int progress) {
        activity.runOnUiThread(new BitrateProgressRunnable(this, progress));
    }

    /**
     * Posts setPercentText so background threads can update the percentage.
     */
    public void updateProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPercentText(percent);
            }
        });
    }

    public void addBitrate(int bitrate) {
        activity.runOnUiThread(new BitrateTextRunnable(this, bitrate));
    }

    public void showBitrateInfo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.bitrateSeekText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showResolutionSpinner() {
        activity.runOnUiThread(new ShowResolutionSpinnerTask(this));
    }

    public void showSeekBar() {
        activity.runOnUiThread(new ShowSeekBarTask(this));
    }

    public void hideSeekBar() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.seekBarContainer.setVisibility(View.GONE);
            }
        });
    }

    public void showEstimatedSize() {
        activity.runOnUiThread(new ShowEstimatedSizeRunnable(this));
    }

    /**
     * EstimatedSizeTextRunnable shows sizeMb with two decimals.
     */
    public void showOutEstimated(double sizeMb) {
        activity.runOnUiThread(new EstimatedSizeTextRunnable(this, sizeMb));
    }

    public void showSizeHint(int percent) {
        activity.runOnUiThread(new CompressionPercentRunnable(this, percent));
    }

    public void hideSizeHint() {
        activity.runOnUiThread(new HideSizeHintRunnable(this));
    }

    public void showSizeNotApplicable() {
        activity.runOnUiThread(new NotApplicableRunnable(this));
    }

    /**
     * Has the same effect as hideEstimatedSize.
     */
    public void hideSizeInfo() {
        hideEstimatedSizeInfo();
    }

    public void showLoading() {
        activity.runOnUiThread(new ShowLoadingRunnable(this));
    }

    public void hideLoading() {
        activity.runOnUiThread(new HideLoadingRunnable(this));
    }

    public void hideBitrateText() {
        activity.runOnUiThread(new HideBitrateTextTask(this));
    }

    public void hideResolutionText() {
        activity.runOnUiThread(new HideResolutionTextTask(this));
    }

    public void addView(View view) {
        activity.runOnUiThread(new AddViewTask(this, view));
    }
}
