/*
 * Base activity that builds one ScreenModule per activity from the application's app module on
 * first request, and wraps its base context in the saved language before the activity uses any
 * resources.
 */
package app.ui.base2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import app.compress.core.di.ScreenModule;
import app.util.AppUtils;

public class BaseActivity extends AppCompatActivity {

    public ScreenModule screenModule;

    public ScreenModule getScreenModule() {
        // Created on the first call and reused, so later calls return the same instance.
        if (screenModule == null) {
            screenModule = new ScreenModule(
                    ((CustomApplication) getApplication()).getAppModule(),
                    this
            );
        }
        return screenModule;
    }

    @Override
    public void attachBaseContext(Context base) {
        SharedPreferences preferences = base.getSharedPreferences(
                "video_compressor_shared_pref",
                Context.MODE_PRIVATE
        );

        String lang = preferences.getString(
                "language",
                "en"
        );

        // The wrapped context replaces base, so resource lookups in the activity use the chosen
        // locale.
        super.attachBaseContext(AppUtils.localeContext(base, lang));
    }
}
