/*
 * Callback for the first step of a Google-then-Facebook native banner chain. It receives Google's
 * result and reloads a Google native ad when google100Loaded is set. On failure it shows a
 * Facebook native banner in the stored layout and NativeAdLayout. The wrapped callback fires once,
 * with Google's true, or otherwise with Facebook's result.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;

public final class GoogleThenFacebookCallback implements AdLoadCallback {
    public final Context context;
    public final LinearLayout layout;
    public final NativeAdLayout nativeAdLayout;
    public final AdLoadCallback callback;

    public GoogleThenFacebookCallback(Context context, LinearLayout layout, NativeAdLayout adLayout, AdLoadCallback callback) {
        this.context = context;
        this.layout = layout;
        this.nativeAdLayout = adLayout;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        Log.e("ADload", "load_native_banner_ad google show++ " + success);
        if (AdLoadHelper.google100Loaded) {
            AdLoadHelper.loadGoogleNativeAd100(context.getApplicationContext(), AdLoader.admobNativeUnitId, new AdLoadCallback() {
                @Override
                public void onResult(boolean success) {

                }
            });
        }

        // The Google reload has already been requested at this point, so it happens whether or not
        // the fallback runs.
        if (!success) {
            // Receives the stored context, not its application context, while the Facebook reload
            // inside uses the application context.
            AdLoadHelper.showFbNativeBannerAd(context, layout, nativeAdLayout, new AdLoadCallback() {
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

                    callback.onResult(success);
                }
            });
        } else {
            callback.onResult(success);
        }
    }
}
