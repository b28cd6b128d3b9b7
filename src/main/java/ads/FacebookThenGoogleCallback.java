/*
 * Callback for the first step of a Facebook-then-Google native banner chain. It receives
 * Facebook's result and reloads a Facebook banner when fbBannerLoaded is set. On failure it tries
 * the Google unified ad in the stored layout and adView. The wrapped callback is called once, with
 * Facebook's true, or otherwise with Google's result.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class FacebookThenGoogleCallback implements AdLoadCallback {
    public final Context context;
    public final LinearLayout layout;
    public final UnifiedNativeAdView adView;
    public final AdLoadCallback callback;

    public FacebookThenGoogleCallback(Context context, LinearLayout layout, UnifiedNativeAdView adView, AdLoadCallback callback) {
        this.context = context;
        this.layout = layout;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        Log.e("ADload", "load_native_banner_ad fb show++ " + success);
        if (AdLoadHelper.fbBannerLoaded) {
            AdLoadHelper.loadFbBanner(context.getApplicationContext(), "YOUR_PLACEMENT_ID", new AdLoadCallback() {
                @Override
                public void onResult(boolean success) {

                }
            });
        }
        // Facebook false then Google true gives callback(true), and both false gives
        // callback(false). The Facebook reload above has already been requested in either case.
        if (!success) {
            AdLoadHelper.showPreloadedUnifiedAd(layout, adView, new AdLoadCallback() {
                @Override
                public void onResult(boolean success) {
                    Log.e("ADload", "load_native_banner_ad google show++ " + success);
                    // The Google reload reads AdLoader.admobNativeUnitId when it runs, so a later
                    // change to that field affects this load.
                    if (AdLoadHelper.google100Loaded) {
                        AdLoadHelper.loadGoogleNativeAd100(context.getApplicationContext(), AdLoader.admobNativeUnitId, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {

                            }
                        });
                    }
                    callback.onResult(success);
                }
            });
        } else {
            callback.onResult(success);
        }
    }
}
