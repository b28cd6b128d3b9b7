package app;

import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;

/**
 * The app's Application on a host with one external storage for the whole run, as a device has:
 * the app keeps its folder paths from its first start.
 */
public class HostApplication extends CustomApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "storage").toAbsolutePath());
        super.onCreate();
    }
}
