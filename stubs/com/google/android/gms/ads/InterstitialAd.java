/*
 * Stand-in for Google Mobile Ads (not served here): InterstitialAd. A load here always ends in
 * "no fill", so it is never loaded and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** A load never fills here, so no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener.noFill(listener);
            }
        });
    }

    /** With no loaded ad there is nothing to show. */
    public void show() {
    }
}
