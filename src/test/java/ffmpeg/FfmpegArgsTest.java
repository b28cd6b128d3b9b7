/*
 * Checks the ffmpeg argument lists that FfmpegArgsFactory builds from a ProcessingState. It covers
 * each size option's CRF and codec tail, bitrate sizing for lossy jobs, the option chosen when
 * none is set, and the muxer and audio codec that come with a format change. Every job reads
 * /in/clip.mp4 at 640 by 360, and args joins the list with single spaces so whole commands can be
 * compared as strings.
 */
package ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.compress.config.OutputFormat;
import app.compress.config.SizeOption;
import app.model.ProcessingState;

public class FfmpegArgsTest {

    private static ProcessingState job(SizeOption option, OutputFormat format) {
        ProcessingState state = new ProcessingState();
        state.sourcePath = "/in/clip.mp4";
        state.sizeOption = option;
        state.outputFormat = format;
        state.width = 640;
        state.height = 360;
        return state;
    }

    private static String args(ProcessingState state) {
        // Joining with single spaces is what makes the trailing space in checks such as "-crf 24 "
        // match the whole number and not a longer one starting with 24.
        return String.join(" ", new FfmpegArgsFactory().create(state).buildArgs());
    }

    @Test
    public void sizeOptionsAddTheirCrfToTheFormatsCodec() {
        ProcessingState state = job(SizeOption.SMALL_FILE, OutputFormat.MP4);
        state.resolutionChanged = true;
        // With resolutionChanged set, width and height become "-vf scale=640:360"; the WEBM
        // command below, which leaves it unset, has no -vf at all.
        assertEquals("-y -i /in/clip.mp4 -vf scale=640:360 -acodec copy -crf 32 -vcodec h264"
                + " -profile:v high -pix_fmt yuv420p -color_range 2", args(state));
        // The size options map to CRF values in this way: LARGE_FILE 24, CUSTOM_RESOLUTION 28,
        // MEDIUM_FILE 28 (below) and SMALL_FILE 32.
        assertTrue(args(job(SizeOption.LARGE_FILE, OutputFormat.MP4)).contains("-crf 24 "));
        assertTrue(args(job(SizeOption.CUSTOM_RESOLUTION, OutputFormat.MP4)).contains("-crf 28 "));
    }

    @Test
    public void highQualityOptionsEncodeWithLibx264AndNothingAfter() {
        List<String> small = Arrays.asList(new FfmpegArgsFactory()
                .create(job(SizeOption.SMALL_HIGH_QUALITY_FILE, OutputFormat.MP4)).buildArgs());
        // Comparing the last four arguments shows that libx264 and its CRF of 26 close the list,
        // with nothing after them.
        assertEquals(Arrays.asList("-vcodec", "libx264", "-crf", "26"), small.subList(small.size() - 4, small.size()));
        assertTrue(args(job(SizeOption.HIGH_QUALITY_FILE, OutputFormat.MKV)).endsWith("libx264 -crf 18"));
    }

    @Test
    public void lossyJobsAreSizedByBitrateAndMissingOptionDefaults() {
        ProcessingState state = job(SizeOption.LOSSY_COMPRESSION, OutputFormat.MP4);
        // A bitrate of 800 becomes "-b:v 800k" at the end of the list, and no -crf is given.
        state.bitrate = 800;
        String lossy = args(state);
        assertFalse(lossy.contains("-crf"));
        assertTrue(lossy.endsWith("-b:v 800k"));

        ProcessingState unset = job(null, OutputFormat.MP4);
        unset.highQuality = true;
        args(unset);
        // Building the arguments writes the chosen option back into the state: with no option set
        // and highQuality true, it becomes HIGH_QUALITY_FILE.
        assertEquals(SizeOption.HIGH_QUALITY_FILE, unset.sizeOption);
    }

    @Test
    public void changedFormatNamesTheMuxerAndReencodesAudio() {
        ProcessingState state = job(SizeOption.MEDIUM_FILE, OutputFormat.WEBM);
        state.formatChanged = true;
        // With formatChanged set, WEBM adds the muxer "-f webm", re-encodes audio with libvorbis
        // and video with libvpx, and MEDIUM_FILE adds CRF 28.
        assertEquals("-y -i /in/clip.mp4 -f webm -acodec libvorbis -crf 28 -vcodec libvpx", args(state));
        state.outputFormat = OutputFormat.AVI;
        // Switching the same job to AVI swaps in the avi muxer, mp3 audio and mpeg4 video.
        assertTrue(args(state).contains("-f avi -acodec mp3 -crf 28 -vcodec mpeg4"));
    }
}
