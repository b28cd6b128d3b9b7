/*
 * Builds one ViewPager page per EncodeOptions, each an inline player for that option's output file
 * with a thumbnail, play and fullscreen icons, a seek bar and a duration label. The listeners of
 * every page share state with the BatchScreenView: its handler and playbackTicker for progress
 * updates, playbackPosition, the pageChanging flag, its fullscreen player and its duration texts.
 * Starting a page's playback hides the fullscreen layout and starts the screen's ticker; pausing,
 * seeking or finishing removes the ticker. The fullscreen icon pauses the inline player and hands
 * the same file and the saved position to the screen's player. Destroying a page releases its
 * player before the view is removed.
 */
package app.compress.screen;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import encode.settings.EncodeOptions;
import app.batch.output.BatchScreenView;
import app.compress.player.ProcessingScreenView;

import androidx.viewpager.widget.PagerAdapter;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.talvador.videoconverter.videocompressor.R;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter
{
    public Context context;
    public LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the page count
     * and page content follow that list directly.
     */
    public List<EncodeOptions> items = new ArrayList<>();

    /**
     * Supplies the shared playback state and views that the listeners of every page read and
     * write.
     */
    public final BatchScreenView screen;

    public VideoPagerAdapter(Context context, BatchScreenView screen, List<EncodeOptions> items) {
        this.context = context;
        this.screen = screen;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are keyed by their own root view, which instantiateItem returns.
        return (view==object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // A position past the end of the list adds nothing and returns null; for example, position
        // 3 with 3 items.
        if(position<items.size()) {

            final EncodeOptions options = items.get(position);
            // The inflater is looked up again for every page and kept in the field.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent, so the root's layout params are not applied;
            // addView attaches it further down.
            View view = inflater.inflate(R.layout.viewpager_video_item, null);

            ImageView icon = view.findViewById(R.id.iv_thumb);
            View fullScreenIcon = view.findViewById(R.id.iv_fullscreen);

            final VideoView videoView = view.findViewById(R.id.video_view);

            // The preview is a micro-size thumbnail decoded synchronously from the output path
            // each time a page is built.
            videoView.setPreviewImage(ThumbnailUtils.createVideoThumbnail(options.videoInfo.outputPath, MediaStore.Video.Thumbnails.MICRO_KIND));

            final View playView = view.findViewById(R.id.iv_play);
            final   View videoContainer = view.findViewById(R.id.videoview_container);
            final   View smallClickerView = view.findViewById(R.id.list_item_video_clicker_small);
            final TextView durationText = view.findViewById(R.id.tv_video_duration);

            // Its max is set to the duration in milliseconds once the video is prepared, so
            // progress values are playback positions in ms.
            final SeekBar progressBar = view.findViewById(R.id.play_progress_bar);
            // Seek-bar drags remove the screen's ticker callback, and restart it on release only
            // when videoView.isPlaying() is true.
            final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    screen.handler.removeCallbacks(screen.playbackTicker);

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    screen.handler.removeCallbacks(screen.playbackTicker);

                    // Saving the release point lets the fullscreen icon later resume the screen's
                    // player from it.
                    screen.playbackPosition = seekBar.getProgress();
                    videoView.seekTo(seekBar.getProgress());
                    if (videoView.isPlaying()) {
                        screen.startPlaybackTicker();
                    }
                }
            };

            progressBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

            videoView.setVideoURI(Uri.parse(options.videoInfo.outputPath));
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // If the player cannot answer getDuration or getCurrentPosition, the
                    // IllegalStateException is only printed, and any text not yet set keeps its
                    // old value.
                    try{
                        // The long duration is cast to int for the seek bar; for example, a 90.5 s
                        // clip gives a max of 90500.
                        progressBar.setMax((int)videoView.getDuration());
                        durationText.setText(ProcessingScreenView.formatDuration(videoView.getDuration()));

                        // The screen's shared texts are also set here, so whichever page prepares
                        // last decides what they show.
                        screen.durationCurrentText.setText(ProcessingScreenView.formatDuration(videoView.getCurrentPosition()));
                        screen.durationText.setText(ProcessingScreenView.formatDuration(videoView.getDuration()));
                    }catch (IllegalStateException exception){
                        exception.printStackTrace();
                    }
                }
            });
            videoView.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Marks playback as finished; until play is pressed again and clears the flag,
                    // the fullscreen icon shows its layout without loading anything into it.
                    screen.pageChanging = true;
                    screen.handler.removeCallbacks(screen.playbackTicker);

                    durationText.setText(ProcessingScreenView.formatDuration(videoView.getDuration()));

                    // At the end, the current and total texts both show the full duration.
                    screen.durationCurrentText.setText(ProcessingScreenView.formatDuration(videoView.getDuration()));
                    screen.durationText.setText(ProcessingScreenView.formatDuration(videoView.getDuration()));

                    screen.playPauseButton.setVisibility(View.VISIBLE);
                    playView.setVisibility(View.VISIBLE);


                    if(screen.handler!=null && screen.playbackTicker!=null) {
                        screen.handler.removeCallbacks(screen.playbackTicker);
                    }
                }
            });

            fullScreenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inline player pauses and hides, and the play icon returns so the page
                    // can be resumed inline.
                    videoView.pause();
                    videoView.setVisibility(View.GONE);
                    playView.setVisibility(View.VISIBLE);
                    // continue playback of this file in the screen's fullscreen player
                    screen.fullVideoPlayLayout.setVisibility(View.VISIBLE);
                    // While pageChanging is set, only the fullscreen layout is shown, and nothing
                    // is loaded into it or started.
                    if (!screen.pageChanging) {
                        screen.videoView.setVideoURI(Uri.parse(options.videoInfo.outputPath));
                        // Resumes from screen.playbackPosition, which this adapter sets only when
                        // a seek-bar drag is released.
                        screen.videoView.seekTo(screen.playbackPosition);
                        screen.videoView.start();
                        screen.playPauseButton.setVisibility(View.INVISIBLE);
                        screen.startPlaybackTicker();
                        screen.pageChanging = false;
                    }
                }
            });



            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The video container is made visible on the first tap and stays visible
                    // afterwards.
                    if(videoContainer.getVisibility()!= View.VISIBLE)
                    {
                        videoContainer.setVisibility(View.VISIBLE);

                    }
                    // Toggles playback: a playing video pauses and its ticker stops; otherwise the
                    // fullscreen layout closes and inline playback starts along with the ticker.
                    if(videoView.isPlaying()){

                        videoView.pause();
                        playView.setVisibility(View.VISIBLE);

                        if(screen.handler!=null && screen.playbackTicker!=null) {
                            screen.handler.removeCallbacks(screen.playbackTicker);
                        }
                    }
                    else
                    {
                        screen.fullVideoPlayLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.start();

                        playView.setVisibility(View.INVISIBLE);
                        screen.startPlaybackTicker();
                        // Clearing pageChanging lets the fullscreen handoff run again after a
                        // completion.
                        screen.pageChanging = false;

                    }
                }
            });

            // Uses the same toggle as the play icon, so tapping the small clicker or the icon
            // gives the same result.
            smallClickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(videoContainer.getVisibility()!= View.VISIBLE)
                    {
                        videoContainer.setVisibility(View.VISIBLE);

                    }
                    if(videoView.isPlaying()){

                        videoView.pause();
                        playView.setVisibility(View.VISIBLE);

                        if(screen.handler!=null && screen.playbackTicker!=null) {
                            screen.handler.removeCallbacks(screen.playbackTicker);
                        }
                    }
                    else
                    {
                        screen.fullVideoPlayLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.start();

                        playView.setVisibility(View.INVISIBLE);
                        screen.startPlaybackTicker();
                        screen.pageChanging = false;

                    }
                }
            });


            // Tagged with its page, as the pager's child order is not the page order.
            view.setTag(position);
            // The view must be attached here before it is returned as the page's key.
            container.addView(view);
            return view;
        }
        return null;
    }
    /**
     * Maps a 0–100 percentage to milliseconds, truncated to whole seconds: progress 50 with max
     * 123456 gives 123 * 0.5 = 61.5, which is cut to 61 and returned as 61000.
     */
    public int progressToPosition(int progress, int max) {
        double percent = progress / 100d;
        return(((int) ((max / 1000) * percent)) * 1000);
    }


    /**
     * The page's player is released before its view leaves the container, so a destroyed page
     * keeps no player resources.
     */
    @Override
    public void destroyItem(ViewGroup container, int position,Object object){
        ((VideoView) ((View) object).findViewById(R.id.video_view)).release();
        container.removeView((View) object);
    }
}
