/*
 * Handles taps on the compress button. It may show a full-screen interstitial ad first, and
 * otherwise starts compression at once through VideoCompressorScreenView.onAdClosed, which posts
 * onCompressBtnClicked to the screen's listeners. The screen's interstitialMode picks which ad
 * networks to try and in what order. The ad objects come from the static interstitialAdManager on
 * MRFilePickerActivity. When an ad is shown the method returns at once, and what follows is left
 * to the listener attached to that ad.
 */
package app.compress.screen;

import android.util.Log;
import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import app.util.AppUtils;

public class CompressClickListener implements View.OnClickListener {

    public final VideoCompressorScreenView screen;

    public CompressClickListener(VideoCompressorScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {




        // Subscribed users get mode 0 written into the screen's field, so this click and later
        // ones skip ads. Otherwise both ad listeners are attached again before any show. This
        // replaces whatever listener the ads held, and it also covers an ad object created after
        // the screen's constructor ran.
        if (AppUtils.getBoolean(screen.activity, "is_sunscribed", false)) {
            screen.interstitialMode = 0;
        } else {
            screen.setGoogleInterstitialListener();
            screen.setFbInterstitialListener();
        }
        // Modes are: 0 no ad; 1 Google only; 2 Facebook only; 3 Google, then Facebook if Google
        // has nothing loaded; 4 the reverse of 3. In modes 1 to 4 compression starts directly when
        // no ad is ready, and no case matches any other value, so such a click does nothing.
        // Example: mode 3 with only the Facebook ad loaded shows that ad and returns.
        switch (screen.interstitialMode) {

            case 0:
                screen.onAdClosed();
                break;
            case 1:
                // Each nested check stops at the first null or unloaded step and falls through to
                // start compression instead of showing an ad.
                if (MRFilePickerActivity.interstitialAdManager != null) {
                    if (MRFilePickerActivity.interstitialAdManager.googleInterstitial != null) {
                        if (MRFilePickerActivity.interstitialAdManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");

                            MRFilePickerActivity.interstitialAdManager.googleInterstitial.show();

                            // Returning here skips onAdClosed, leaving compression to the callback
                            // of the ad's listener.
                            return;
                        }
                    }
                }

                screen.onAdClosed();
                break;

            case 2:
                if (MRFilePickerActivity.interstitialAdManager != null) {
                    if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial != null) {
                        if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");

                            MRFilePickerActivity.interstitialAdManager.facebookInterstitial.show();

                            return;
                        }
                    }
                }
                screen.onAdClosed();
                break;
            case 3:

                if (MRFilePickerActivity.interstitialAdManager != null) {
                    if (MRFilePickerActivity.interstitialAdManager.googleInterstitial != null) {
                        if (MRFilePickerActivity.interstitialAdManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");

                            MRFilePickerActivity.interstitialAdManager.googleInterstitial.show();

                            return;
                        }
                    }
                }

                if (MRFilePickerActivity.interstitialAdManager != null) {
                    if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial != null) {
                        if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");

                            MRFilePickerActivity.interstitialAdManager.facebookInterstitial.show();

                            return;
                        }
                    }
                }
                screen.onAdClosed();

                break;

            case 4:

                if (MRFilePickerActivity.interstitialAdManager != null) {
                    if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial != null) {
                        if (MRFilePickerActivity.interstitialAdManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");

                            MRFilePickerActivity.interstitialAdManager.facebookInterstitial.show();

                            return;
                        }
                    }
                }
                if (MRFilePickerActivity.interstitialAdManager != null) {
                    if (MRFilePickerActivity.interstitialAdManager.googleInterstitial != null) {
                        if (MRFilePickerActivity.interstitialAdManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");

                            MRFilePickerActivity.interstitialAdManager.googleInterstitial.show();

                            return;
                        }
                    }
                }
                screen.onAdClosed();

                break;
        }
    }
}
