/*
 * Loads one Google and one Facebook interstitial ad from an Android context. Both ad objects are
 * static, so every InterAdsManager shares them. The Google object is created once and reused,
 * while the Facebook object is replaced on every request. Each network has a per-instance flag
 * that blocks a second request while it is set. The listeners clear that flag only on a load
 * error, so after a successful load the flag stays set. Nothing here shows an ad or reports a
 * result to a caller.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterAdsManager {

    public Context context;

    /**
     * Static, so an instance can reuse an ad object created through another instance.
     */
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Set when a request is sent and cleared only in the error callbacks. While a flag is true,
     * its load method sends no new request.
     */
    public boolean googleLoading = false;
    public boolean facebookLoading = false;

    public String googleAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public String facebookPlacementId = "YOUR_PLACEMENT_ID";

    public InterAdsManager(Context mcontext) {
        context = mcontext;
    }

    public void loadGoogleAd() {
        if (!googleLoading) {
            Log.e("InterAdsClass", "loadGoogleAds: request++");
            if (googleInterstitial == null) {
                // Built from the application context, so the static object holds no reference to
                // the context passed to the constructor.
                googleInterstitial = new com.google.android.gms.ads.InterstitialAd(context.getApplicationContext());
                googleInterstitial.setAdUnitId(googleAdUnitId);
            }
            googleLoading = true;
            //Load Google Interstitial Ad Request
            AdRequest adRequest = new AdRequest.Builder().build();
            googleInterstitial.loadAd(adRequest);
        }

        // Runs on every call, whether or not a request was just sent, and after loadAd. Each call
        // therefore installs a fresh listener.
        googleInterstitial.setAdListener(new GoogleAdListener());
    }

    public void loadFacebookAd() {
        if (!facebookLoading) {
            Log.e("InterAdsClass", "load_facebook_inter_ad: request++");

            facebookLoading = true;
            // A new ad object replaces the static one on each request, and its listener is set
            // before loadAd is called.
            facebookInterstitial = new com.facebook.ads.InterstitialAd(context.getApplicationContext(), facebookPlacementId);
            // Set a listener to get notified on changes or when the user complete the ad.
            AdSettings.addTestDevice("6dd6adf0-be6d-4be3-8c1c-ab289c110052");
            facebookInterstitial.setAdListener(new FacebookAdListener());

            //Load Facebook Interstitial Ad Request
            facebookInterstitial.loadAd();
        }
    }

    public class GoogleAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int i) {
            // Clearing the flag lets the next loadGoogleAd call send a new request; the error code
            // is only printed.
            googleLoading = false;
            System.out.println("google ad error" + i);
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdOpened() {

        }

    }

    public class FacebookAdListener implements InterstitialAdListener {

        @Override
        public void onError(Ad ad, AdError adError) {

            // Clearing the flag lets the next loadFacebookAd call create and load a new ad object.
            facebookLoading = false;
            System.out.println("facebook ad error" + adError);
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

    }


}
