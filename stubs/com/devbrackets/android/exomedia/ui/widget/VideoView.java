/*
 * Stand-in for ExoMedia's VideoView (not served here). It plays through Android's own
 * MediaPlayer on a SurfaceView, and shows the preview image until playback starts.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private final ImageView preview;
    private MediaPlayer player;
    private Uri videoUri;
    private boolean prepared;
    private boolean playWhenReady;
    private long seekWhenReady = -1;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public VideoView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout, so ExoMedia's own view attributes have no effect, and
     * no playback controls are added, unlike ExoMedia, which can show default controls.
     */
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Plays through android.media.MediaPlayer rather than ExoPlayer. A source that fails to open
     * is only logged, since this stub has no error listener to tell.
     */
    public void setVideoURI(Uri uri) {
        release();
        videoUri = uri;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (seekWhenReady >= 0) {
                    mp.seekTo((int) seekWhenReady);
                    seekWhenReady = -1;
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (playWhenReady) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        try {
            player.setDataSource(getContext(), uri);
            if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid()) {
                player.setDisplay(surface.getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("VideoView", "Cannot open " + uri, e);
        }
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setPreviewImage(Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void start() {
        if (!prepared) {
            playWhenReady = true;
            return;
        }
        preview.setVisibility(GONE);
        player.start();
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(long milliseconds) {
        if (prepared) {
            player.seekTo((int) milliseconds);
        } else {
            seekWhenReady = milliseconds;
        }
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playWhenReady = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
