/*
 * Plays one video full-screen, taken from the "video_path" intent extra, with a play/pause button,
 * a seek bar and elapsed and total time labels. A Handler reposts ProgressRunnable every 100 ms to
 * refresh the labels and the seek bar. Touching the seek bar, completion and destruction remove
 * it. The completed flag stops it from reposting itself. The seek bar's maximum is set to the
 * duration, so its progress is a position in milliseconds.
 */
package com.talvador.videoconverter.videocompressor.screens.outputScreen;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.talvador.videoconverter.videocompressor.R;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import java.util.concurrent.TimeUnit;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener
{
    public SeekBar seekBar;
    public TextView currentTimeView;

    public TextView totalTimeView;
    public VideoView videoView;
    /**
     * Position in milliseconds, written by each progress tick and by seek-bar release.
     */
    public int playbackPosition;
    public String videoPath;
    public ImageView playPauseButton;
    public Handler handler = new Handler();
    public Runnable progressUpdater = new VideoPlayActivity.ProgressRunnable();
    public Long elapsedTime = Long.valueOf(0L);
    /**
     * Set by the completion listener and cleared when playback restarts; while true, the progress
     * loop does not repost itself.
     */
    public boolean completed;

    /**
     * Removing any pending tick before posting keeps a single copy of the loop running; the first
     * refresh comes 100 ms later.
     */
    public void restartProgressTimer()
    {
        try
        {
            this.handler.removeCallbacks(this.progressUpdater);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        this.handler.postDelayed(this.progressUpdater, 100L);
    }

    /**
     * Treats progress as a percentage and rounds down to whole seconds. For example, progress 50
     * and duration 7500 give 7500/1000 = 7, times 0.5 = 3.5, truncated to 3, so the result is
     * 3000.
     */
    public int seekPosition(int progress, int duration)
    {
        progress = (int)(duration / 1000 * (progress / 100.0D));
        return progress * 1000;
    }

    @Override
    public void onClick(View v)
    {
        // Only the play/pause button, the click overlay and the video surface toggle playback;
        // clicks from any other view are ignored.
        int id = v.getId();
        if (id != R.id.ivPlayPause && id != R.id.list_item_video_clicker && id != R.id.videoView)
        {
            return;
        }
        // When the video is playing, the button is shown and the timer is not restarted.
        // Otherwise the button is hidden and the loop restarts.
        if (this.videoView.isPlaying())
        {
            this.videoView.pause();
            this.playPauseButton.setVisibility(View.VISIBLE);
            return;
        }
        this.videoView.start();
        this.playPauseButton.setVisibility(View.INVISIBLE);
        restartProgressTimer();
        // Cleared after the timer is posted; this is safe because the first tick runs later on the
        // same main thread and sees false.
        this.completed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        this.videoPath = getIntent().getStringExtra("video_path");
        this.videoView = (VideoView)findViewById(R.id.videoView);
        this.currentTimeView = (TextView)findViewById(R.id.tvDuration1);
        this.totalTimeView = (TextView)findViewById(R.id.tvDuration);
        this.playPauseButton = (ImageView)findViewById(R.id.ivPlayPause);
        this.seekBar = ((SeekBar)findViewById(R.id.sbVideo));
        // The path is used as a URI string, so it must be something Uri.parse accepts.
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        this.videoView.setOnPreparedListener(new PreparedListener());
        this.videoView.setOnCompletionListener(new CompletionListener());
        this.videoView.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onDestroy()
    {
        // Releasing the player and removing the pending tick keeps the loop from touching a
        // released view after the activity is gone.
        this.videoView.release();
        this.handler.removeCallbacks(this.progressUpdater);
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Only playback pauses here; the progress loop is not removed and keeps ticking with an
        // unchanged position.
        this.videoView.pause();
        this.playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // Stops refreshes while the user drags, so the loop does not move the thumb away from the
        // finger.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        this.handler.removeCallbacks(this.progressUpdater);
        this.playbackPosition = seekPosition(seekBar.getProgress(), (int)this.videoView.getDuration());
        // Progress goes straight to seekTo as milliseconds, which matches setMax(duration) in
        // PreparedListener. The loop restarts only if the video is still playing.
        this.videoView.seekTo(seekBar.getProgress());
        if (this.videoView.isPlaying()) {
            restartProgressTimer();
        }
    }

    /**
     * Freezes the screen at the end of the video: both labels show the full duration and the play
     * button fades back in.
     */
    public class CompletionListener
            implements OnCompletionListener
    {
        @Override
        public void onCompletion()
        {
            VideoPlayActivity.this.completed = true;
            VideoPlayActivity.this.handler.removeCallbacks(VideoPlayActivity.this.progressUpdater);
            VideoPlayActivity.this.currentTimeView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getDuration()));
            VideoPlayActivity.this.totalTimeView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getDuration()));
            if ((VideoPlayActivity.this.handler != null) && (VideoPlayActivity.this.progressUpdater != null)) {
                VideoPlayActivity.this.handler.removeCallbacks(VideoPlayActivity.this.progressUpdater);
            }
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
            fadeInAnimation.setDuration(500L);
            fadeInAnimation.setFillAfter(true);
            VideoPlayActivity.this.playPauseButton.startAnimation(fadeInAnimation);
            fadeInAnimation.setAnimationListener(new FadeInAnimationListener());
        }

        /**
         * Makes the button visible as the fade begins. It was set invisible when playback started,
         * so without this the 0-to-1 fade would not be seen.
         */
        public class FadeInAnimationListener
                implements Animation.AnimationListener
        {
            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation)
            {
                VideoPlayActivity.this.playPauseButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public class PreparedListener
            implements OnPreparedListener
    {
        @Override
        public void onPrepared()
        {
            // Starts 100 ms in, so the first displayed frame is not the very start of the file.
            VideoPlayActivity.this.videoView.seekTo(100L);
            // A maximum equal to the duration in milliseconds maps each progress unit to one
            // millisecond of video.
            VideoPlayActivity.this.seekBar.setMax((int)VideoPlayActivity.this.videoView.getDuration());
            VideoPlayActivity.this.seekPosition((int)VideoPlayActivity.this.videoView.getDuration(), (int)VideoPlayActivity.this.videoView.getDuration());
            VideoPlayActivity.this.currentTimeView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getCurrentPosition()));
            VideoPlayActivity.this.totalTimeView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getDuration()));
        }
    }

    public class ProgressRunnable
            implements Runnable
    {
        @Override
        public void run()
        {
            // Returns without reposting once playback has completed, which ends the loop until
            // restartProgressTimer is called again.
            if (!VideoPlayActivity.this.completed)
            {
                VideoPlayActivity.this.playbackPosition = ((int)VideoPlayActivity.this.videoView.getCurrentPosition());
                VideoPlayActivity.this.elapsedTime = Long.valueOf(VideoPlayActivity.this.elapsedTime.longValue() + 100L);
                VideoPlayActivity.this.currentTimeView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getCurrentPosition()));
                VideoPlayActivity.this.totalTimeView.setText(VideoPlayActivity.formatTime(VideoPlayActivity.this.videoView.getDuration()));
                VideoPlayActivity.this.seekBar.setProgress(VideoPlayActivity.this.playbackPosition);
                VideoPlayActivity.this.handler.postDelayed(this, 100L);
            }
        }
    }

    /**
     * Inputs under 1000 ms give "00:00". Under an hour the format is minutes:seconds, so 125000 ms
     * gives "02:05". From an hour up it is hours:minutes:seconds, so 3725000 ms gives 1 h, 62 - 60
     * = 2 min and 3725 - 3720 = 5 s, which is "01:02:05".
     */
    public static String formatTime(long milliseconds)
    {
        Integer seconds = 0;
        if (milliseconds < 1000L) {
            return String.format("%02d:%02d", new Object[] { seconds, seconds });
        }
        seconds = (int)(milliseconds / 1000L) % 60;
        Integer minutes = (int)(milliseconds / 60000L) % 60;
        Integer hours = (int)(milliseconds / 3600000L);
        if (hours.intValue() == 0) {
            return String.format("%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds))), seconds });
        }
        return String.format("%02d:%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toHours(milliseconds)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))) });
    }
}
