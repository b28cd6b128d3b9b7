package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.compress.config.StoragePaths;
import app.dialog.input.InputDialog;
import app.filepicker.MediaListFragment;
import app.model.ProcessingState;
import com.talvador.videoconverter.videocompressor.screens.intermediateSelectionScreen.IntermediateFileSelectionActivity;
import com.talvador.videoconverter.videocompressor.screens.processingScreen.ProcessingScreenActivity;
import com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen.VideoCompressorActivity;

/**
 * What Android would give the app here: the storage permission granted as a user would, the
 * media provider (the stand-in in stubs/) and the providers the manifest declares, short videos made with ffmpeg, and the activities the
 * app starts, followed one after another.
 */
public class Host {

    public static File moviesDir() {
        return new File(Environment.getExternalStorageDirectory(), "Movies");
    }

    /**
     * The app's folder on the run's one external storage (see HostApplication), emptied.
     */
    public static void storage() {
        File[] old = new File(StoragePaths.rootDir).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        new File(StoragePaths.cacheDir).mkdirs();
    }

    @SuppressWarnings("unchecked")
    public static void prepare(boolean grant) {
        storage();
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(Host::mediaInfo);
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(info.name), info.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's videos for every test: three short clips of different sizes.
     */
    public static void videos() throws Exception {
        video("beach.mp4", "640x360", 3);
        video("city.mp4", "1280x720", 4);
        video("party.mp4", "320x240", 2);
    }

    /**
     * A short test video of the given size and length, made with ffmpeg unless it is there.
     */
    public static File video(String name, String size, int seconds) throws Exception {
        File file = new File(moviesDir(), name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "testsrc=duration=" + seconds + ":size=" + size + ":rate=25", "-f", "lavfi", "-i",
                    "sine=duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg could not make " + file);
            }
        }
        return file;
    }

    /**
     * Android's media player (Robolectric's) opens any file there is, with the duration ffprobe
     * reads.
     */
    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String path = String.valueOf(field.get(source)).replace("file://", "");
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                    path).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            return out.isEmpty() ? null : new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(out) * 1000), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits, as settle does, until the condition holds (at most ten seconds).
     */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle(100);
        }
        settle(100);
    }

    /**
     * Lets background work (loaders, ffmpeg, file reads) finish and hand its results to the main
     * thread, for up to the given time.
     */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Starts the activity the intent names, as Android would, and waits until the screen is idle.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * The next activity this one started, started in turn.
     */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /**
     * The app started from its launcher, on the picker, with the storage permission granted.
     */
    public static com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity picker() throws Exception {
        prepare(true);
        Activity splash = start(new Intent(RuntimeEnvironment.getApplication(),
                com.talvador.videoconverter.videocompressor.screens.splashScreen.SplashScreenActivity.class));
        final com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity picker =
                start(shadowOf(splash).getNextStartedActivity());
        until(() -> ((MediaListFragment) picker.pagerAdapter.firstFragment).folderAdapter.getItemCount() > 0);
        return picker;
    }

    /**
     * Chooses these videos in the picker's videos tab, in this order, and taps Compress; returns
     * the activity that opens.
     */
    public static Intent choose(com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity picker,
                                String... names) throws Exception {
        for (String name : names) {
            tapVideo((MediaListFragment) picker.pagerAdapter.firstFragment, name);
        }
        picker.selectionActionView.performClick();
        settle(600);
        return shadowOf(picker).getNextStartedActivity();
    }

    /**
     * Taps this video's row in the videos tab.
     */
    public static void tapVideo(MediaListFragment tab, String name) throws InterruptedException {
        settle(200);
        for (int i = 0; i < tab.folderAdapter.getItemCount(); i++) {
            if (tab.folderAdapter.files.get(i).name.equals(name)) {
                tab.folderList.scrollToPosition(i);
                settle(100);
                tab.folderList.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    /**
     * The compressor for these videos as the picker opens it (through the selection screen for
     * several), once it has read them.
     */
    public static VideoCompressorActivity compressor(String... names) throws Exception {
        return compressor(picker(), names);
    }

    public static VideoCompressorActivity compressor(
            com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity picker,
            String... names) throws Exception {
        Activity screen = start(choose(picker, names));
        if (screen instanceof IntermediateFileSelectionActivity) {
            settle(500);
            ((IntermediateFileSelectionActivity) screen).screen.selectButton.performClick();
            settle(1200);
            screen = start(shadowOf(screen).getNextStartedActivity());
        }
        VideoCompressorActivity compressor = (VideoCompressorActivity) screen;
        until(() -> compressor.presenter.videoInfo != null || compressor.presenter.selectedFiles != null
                || compressor.getSupportFragmentManager().findFragmentByTag("video_not_found_dialog") != null);
        return compressor;
    }

    /**
     * The output-name dialog the compressor's Compress button opens.
     */
    public static InputDialog nameDialog(VideoCompressorActivity compressor) throws InterruptedException {
        compressor.screen.fabBtnCompress.performClick();
        settle(1500);
        return (InputDialog) compressor.getSupportFragmentManager().findFragmentByTag("file_name_input_dialog");
    }

    /**
     * The processing screen started on this job, as the compressor starts it.
     */
    public static ProcessingScreenActivity process(ProcessingState job) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), ProcessingScreenActivity.class)
                .putExtra("PROCESSING_INFO_KEY", job));
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
