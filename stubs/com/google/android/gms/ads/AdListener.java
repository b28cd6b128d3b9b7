/*
 * Stand-in for Google Mobile Ads (not served here): AdListener, whose callbacks do nothing unless
 * overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /**
     * With no ad server an ad request ends in "no fill". Callers post this to the main thread, as
     * the SDK reports, and read the listener then, as it may be set after the load.
     */
    static void noFill(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(LoadAdError.NO_FILL);
            listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
        }
    }
}
