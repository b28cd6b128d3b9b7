package app.batch.output;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.talvador.videoconverter.videocompressor.R;

public class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    public final BatchScreenView screen;

    public VideoPageChangeListener(BatchScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onPageSelected(int i) {
        // Setting pageChanging stops PlaybackTicker from reposting while the new page is set up.
        screen.pageChanging = true;
        screen.playbackPosition = 0;
        screen. elapsedMillis=0L;

        // The page index is used directly on videoList, so the list must cover every pager page.
        screen.originalResolutionText.setText(screen.videoList.get(i). videoInfo.originalResolution);
        screen.compressedResolutionText.setText(screen.videoList.get(i). videoInfo.getCompressedResolution());
        screen.originalSizeText.setText(screen.videoList.get(i). videoInfo.originalSize);
        screen.compressedSizeText.setText(screen.videoList.get(i). videoInfo.compressedSize);
        if (i == 0) {
            screen.previousButton.setVisibility(View.GONE);
            screen.nextButton.setVisibility(View.VISIBLE);
        } else if (i == screen.videoList.size() - 1) {
            screen.nextButton.setVisibility(View.GONE);
            screen.previousButton.setVisibility(View.VISIBLE);
        } else {
            screen.previousButton.setVisibility(View.VISIBLE);
            screen.nextButton.setVisibility(View.VISIBLE);
        }

        // Resets both neighbouring pages' players when the selected page changes, as the page
        // left may be either.
        if (i - 1 != -1) {
            View v = screen.videoPager.findViewWithTag(i - 1);
            if (v != null) {
                VideoView video_view = (VideoView) v.findViewById(R.id.video_view);
                View iv_play = v.findViewById(R.id.iv_play);
                video_view.setVisibility(View.VISIBLE);
                // Exceptions from the player calls are caught, so the play icon is still shown.
                try {
                    if (video_view.isPlaying()) {
                        video_view.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_play.setVisibility(View.VISIBLE);
            }
        }
        if (i + 1 != screen.videoList.size()) {
            View v = screen.videoPager.findViewWithTag(i + 1);
            if (v != null) {
                VideoView video_view = (VideoView) v.findViewById(R.id.video_view);
                View iv_play = v.findViewById(R.id.iv_play);
                video_view.setVisibility(View.VISIBLE);
                try {
                    if (video_view.isPlaying()) {
                        video_view.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_play.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }
}
