/*
 * Callback for a Google native banner show. It logs the result and, when
 * AdLoadHelper.google100Loaded is true, starts a new Google native load with
 * AdLoader.admobNativeUnitId, ignoring that load's result. It then forwards the original success
 * to the wrapped callback.
 */
package ads;

import android.content.Context;
import android.util.Log;

public final class GoogleNativeBannerCallback implements AdLoadCallback {
    public final Context context;
    public final AdLoadCallback callback;

    public GoogleNativeBannerCallback(Context context, AdLoadCallback callback) {
        this.context = context;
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
        callback.onResult(success);
    }
}
