/*
 * Reads the stored JSON list of ad configurations from preferences under "ad_data" and copies the
 * frequencies of two keyed entries onto the VideoCompressorScreenView. Gson parses the string into
 * AdConfig objects. Entries missing a key, ad id or placement are skipped, and keys match without
 * regard to case. If no entry matches, the screen's current values stay as they are.
 */
package app.compress.screen;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import app.model.AdConfig;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AdConfigLoader implements Runnable {

    public final VideoCompressorScreenView screen;

    public AdConfigLoader(VideoCompressorScreenView screen) {
        this.screen =
                screen;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        Type listType;
        ArrayList<AdConfig> adConfigList;

        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds AdConfig
        // objects rather than untyped maps.
        listType = new TypeToken<ArrayList<AdConfig>>() {
        }.getType();
        adConfigList =
                gson.fromJson(
                        AppUtils.getString(CustomApplication.getContext(), "ad_data", ""),
                        listType);

        // A null parse result skips the loop entirely, leaving both screen fields unchanged.
        if (adConfigList != null) {
            // Each match overwrites the screen field, so if several entries share a key, the last
            // one in the list wins.
            for (AdConfig adConfig : adConfigList) {
                if (adConfig != null
                        && adConfig.key != null
                        && adConfig.adId != null
                        && adConfig.placement != null) {
                    if (adConfig.key
                            .equalsIgnoreCase(
                                    "Interstitial_VideoCompressorActivity_Compress")) {
                        // A null or non-numeric value skips the entry.
                        screen.interstitialMode = adConfig.frequencyOr(screen.interstitialMode);
                    }
                }
                // The same null checks guard the banner key; one entry can match only one of the
                // two keys.
                if (adConfig != null
                        && adConfig.key != null
                        && adConfig.adId != null
                        && adConfig.placement != null) {
                    if (adConfig.key.equalsIgnoreCase("Banner_VideoCompressorActivity")) {

                        Log.e("VideoCompressorScreenView", "run: showbanner++" + screen.bannerShowMode);
                        Log.e("VideoCompressorScreenView", "run: showbanner++" + adConfig.frequency);
                        // This uses the same fallback as the interstitial case, so the current
                        // bannerShowMode survives a bad frequency.
                        screen.bannerShowMode = adConfig.frequencyOr(screen.bannerShowMode);
                    }
                }
            }
        }
    }
}
