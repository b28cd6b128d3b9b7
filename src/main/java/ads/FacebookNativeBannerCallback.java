/*
 * Callback for a Facebook native banner show. It logs the result and, when
 * AdLoadHelper.fbBannerLoaded is true, starts a new Facebook banner load with a fixed placement id
 * and ignores that load's result. It then passes the original success to the wrapped callback.
 */
package ads;

import android.content.Context;
import android.util.Log;

public final class FacebookNativeBannerCallback implements AdLoadCallback {
    public final Context context;
    public final AdLoadCallback callback;

    public FacebookNativeBannerCallback(Context context, AdLoadCallback callback) {
        this.context = context;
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

        callback.onResult(success);
    }
}
