/*
 * Chooses which ad network fills a container, and in what order, then reports one boolean to the
 * caller. Each public method switches on an option code: 0 is none, 1 Google, 2 Facebook, 3 Google
 * then Facebook, and 4 Facebook then Google. The showing is delegated to AdLoadHelper, and its
 * static loaded flags are read after every attempt. When the flag for that ad type is set, the
 * matching load method is called again with the same unit id and an empty callback. For a handled
 * code, the caller's callback fires once with the result of the last network tried.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talvador.videoconverter.videocompressor.R;

/**
 * Convenient Helper functions to show ads.
 */
public class AdLoader {


    /**
     * Unit id passed to AdLoadHelper.loadGoogleNativeAd for every Google native reload in
     * loadNativeAd, and by the native banner callbacks for loadGoogleNativeAd100. It is public and
     * mutable, so a value set before a show is the one the reload uses.
     */
    public static String admobNativeUnitId = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Unit id used for Google reloads of both the 50 banner and the square banner, so changing it
     * affects both.
     */
    public static String admobBannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Facebook placement id used only by loadNativeAd when it reloads a Facebook native ad;
     * banners use placeholderPlacementId instead.
     */
    public static String placementId = "YOUR_PLACEMENT_ID";

    /**
     * Facebook placement id used for reloads of both the 50 banner and the square banner in
     * loadBannerAd and loadSquareBannerAd.
     */
    public static String placeholderPlacementId = "YOUR_PLACEMENT_ID";



    /**
     * Shows a native ad of nativeAdHeight in adContainer, following secOption. Only heights 200
     * and 300 have a case. Any other height, or a secOption outside 0 to 4, matches nothing, so
     * callback is never called. All five views below are inflated on every call, before either
     * switch runs.
     */
    public static void loadNativeAd(Context context, LinearLayout adContainer, int nativeAdHeight, int secOption, AdLoadCallback callback){
        // Inflated with a null parent, so the view is not attached here; it is only handed to
        // AdLoadHelper together with adContainer.
        UnifiedNativeAdView halfAdView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_half_app_install_200dp, null);

        UnifiedNativeAdView halfAdView2 = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_half_app_install_200dp, null);

        // Used only by the 300 branch for the Google attempts, as bigFbAdView is for the Facebook
        // attempts.
        UnifiedNativeAdView bigAdView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_layout_300dp, null);

        LinearLayout halfFbAdView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_half_layout_200dp, null);

        LinearLayout bigFbAdView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_ad_layout_300dp, null);

        /*
            0 - No Ad
            1 - Google Ad
            2 - facebook Ad
            3 - Google then Facebook
            4 - FB then Google
         */
        switch (nativeAdHeight){
            // The 200 branch uses halfAdView2 for Google attempts and halfFbAdView for Facebook
            // attempts.
            case 200:
                switch (secOption){
                    // Google only: the show result goes to callback unchanged, and no Facebook
                    // fallback exists on failure.
                    case 1: {
                        Log.e("ADload", "loadNativeAd: google 200 show request++");
                        AdLoadHelper.showUnifiedNativeAd(adContainer, halfAdView2, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: google 200 show ++" + success);
                                // Checked after the show finishes, not before. When
                                // googleNativeLoaded is true, a new Google native load starts with
                                // admobNativeUnitId. That load's result is dropped, so it never
                                // changes what callback receives.
                                if (AdLoadHelper.googleNativeLoaded)
                                    AdLoadHelper.loadGoogleNativeAd(context.getApplicationContext(), admobNativeUnitId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                // Runs right after the reload request is started, without waiting
                                // for it, so the caller learns the outcome of the show only.
                                callback.onResult(success);
                            }
                        });
                        break;
                    }
                    // Facebook only: AdLoadHelper receives the application context rather than the
                    // caller's context, both here and for the reload.
                    case 2:{
                        Log.e("ADload", "loadNativeAd: fb  200 show request++");
                        AdLoadHelper.showFbNativeAd(context.getApplicationContext(), adContainer, halfFbAdView, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: fb  200 show ++" + success);
                                // A failure is only logged here; success is still forwarded as is
                                // below.
                                if (!success)
                                    Log.e("ADload", "OnAdLoaded: fb fail");
                                // Facebook reload uses placementId, not placeholderPlacementId,
                                // since this is the native path.
                                if (AdLoadHelper.fbNativeLoaded)
                                    AdLoadHelper.loadFbNativeAd(context.getApplicationContext(), placementId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {

                                        }
                                    });
                                callback.onResult(success);
                            }
                        });
                        break;
                    }
                    // Google, then Facebook. Facebook is tried only inside Google's callback and
                    // only when success is false, so the two attempts never overlap. Google true
                    // gives callback(true). Google false then Facebook true gives callback(true).
                    // Both false gives callback(false).
                    case 3:{
                        Log.e("ADload", "loadNativeAd: google fb 200 show request++");
                        AdLoadHelper.showUnifiedNativeAd(adContainer, halfAdView2, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: google 200 show ++" + success);
                                // The reload check comes before the success test, so a Google
                                // reload can be started even when the Facebook fallback follows.
                                if (AdLoadHelper.googleNativeLoaded)
                                    AdLoadHelper.loadGoogleNativeAd(context.getApplicationContext(), admobNativeUnitId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {

                                        }
                                    });
                                // On success the chain ends here, and callback is called exactly
                                // once.
                                if (success){
                                    callback.onResult(success);
                                }
                                else {
                                    // The fallback reuses the same adContainer with the half
                                    // Facebook layout, so only one of the two ads is requested for
                                    // the container per call.
                                    AdLoadHelper.showFbNativeAd(context.getApplicationContext(), adContainer, halfFbAdView, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                            Log.e("ADload", "loadNativeAd: fb 200 show ++" + success);
                                            if (AdLoadHelper.fbNativeLoaded)
                                                AdLoadHelper.loadFbNativeAd(context.getApplicationContext(), placementId, new AdLoadCallback() {
                                                    @Override
                                                    public void onResult(boolean success) {

                                                    }
                                                });
                                            // This inner success, Facebook's, is the final result
                                            // that the caller sees for the fallback path.
                                            callback.onResult(success);
                                        }
                                    });
                                }

                            }
                        });
                        break;
                    }
                    // Facebook, then Google, mirroring case 3. Facebook false then Google true
                    // gives callback(true), and both false gives callback(false).
                    case 4:{
                        Log.e("ADload", "loadNativeAd: fb google  200 show request++");
                        AdLoadHelper.showFbNativeAd(context.getApplicationContext(), adContainer, halfFbAdView, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: fb 200 show ++" + success);
                                // A Facebook reload can start before the Google fallback begins.
                                if (AdLoadHelper.fbNativeLoaded)
                                    AdLoadHelper.loadFbNativeAd(context.getApplicationContext(), placementId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {

                                        }
                                    });
                                if (success){
                                 callback.onResult(success);
                                }
                                else {
                                    Log.e("ADload", "OnAdLoaded: fb fail");
                                    // Google fallback into the same container with halfAdView2,
                                    // the view the 200 Google-only case uses.
                                    AdLoadHelper.showUnifiedNativeAd(adContainer, halfAdView2, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                            Log.e("ADload", "loadNativeAd: google 200 show ++" + success);
                                            if (AdLoadHelper.googleNativeLoaded)
                                                AdLoadHelper.loadGoogleNativeAd(context.getApplicationContext(), admobNativeUnitId, new AdLoadCallback() {
                                                    @Override
                                                    public void onResult(boolean success) {

                                                    }
                                                });
                                            // Google's result is final here, whatever Facebook
                                            // returned before.
                                            callback.onResult(success);
                                        }
                                    });

                                }
                            }
                        });
                        break;
                    }
                    // No ad: false is reported at once, without touching adContainer and without
                    // any reload.
                    case 0:
                        callback.onResult(false);
                        break;
                }
                // Without this break, the 200 path would fall into case 300 and run its secOption
                // switch as well, requesting a second, larger ad.
                break;
            // Same structure as the 200 branch, using bigAdView for Google and bigFbAdView for
            // Facebook.
            case 300:{
                switch (secOption){
                    // Google only at 300 height; the result is passed straight through.
                    case 1: {
                        Log.e("ADload", "loadNativeAd: google  300 show request++");
                        AdLoadHelper.showUnifiedNativeAd(adContainer, bigAdView, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: google 300 show ++" + success);
                                // As at 200 height, the reload depends only on googleNativeLoaded
                                // after the show, and its own outcome is ignored.
                                if (AdLoadHelper.googleNativeLoaded)
                                    AdLoadHelper.loadGoogleNativeAd(context.getApplicationContext(), admobNativeUnitId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                callback.onResult(success);
                            }
                        });
                        break;
                    }
                    // Facebook only at 300 height; a failure is logged but still forwarded as
                    // false.
                    case 2:{
                        Log.e("ADload", "loadNativeAd: fb  300 show request++");
                        AdLoadHelper.showFbNativeAd(context.getApplicationContext(), adContainer, bigFbAdView, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: fb 300 show ++" + success);
                                if (!success)
                                    Log.e("ADload", "OnAdLoaded: fb fail");
                                if (AdLoadHelper.fbNativeLoaded)
                                    AdLoadHelper.loadFbNativeAd(context.getApplicationContext(), placementId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {

                                        }
                                    });
                                callback.onResult(success);
                            }
                        });
                        break;
                    }
                    // Google, then Facebook at 300 height. Facebook runs only when Google reports
                    // false, and callback gets whichever result comes last.
                    case 3:{
                        Log.e("ADload", "loadNativeAd: google fb  300 show request++");
                        AdLoadHelper.showUnifiedNativeAd(adContainer, bigAdView, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: google 300 show ++" + success);
                                if (AdLoadHelper.googleNativeLoaded)
                                    AdLoadHelper.loadGoogleNativeAd(context.getApplicationContext(), admobNativeUnitId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {

                                        }
                                    });
                                // Gate for the fallback; the reload above has already run either
                                // way.
                                if (success){
                                    callback.onResult(success);
                                }
                                else {
                                    // Fallback uses bigFbAdView in the same adContainer.
                                    AdLoadHelper.showFbNativeAd(context.getApplicationContext(), adContainer, bigFbAdView, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                            Log.e("ADload", "loadNativeAd: fb 300 show ++" + success);
                                            if (AdLoadHelper.fbNativeLoaded)
                                                AdLoadHelper.loadFbNativeAd(context.getApplicationContext(), placementId, new AdLoadCallback() {
                                                    @Override
                                                    public void onResult(boolean success) {

                                                    }
                                                });
                                            callback.onResult(success);
                                        }
                                    });
                                }

                            }
                        });
                        break;
                    }
                    // Facebook, then Google at 300 height. Google runs only when Facebook reports
                    // false.
                    case 4:{
                        Log.e("ADload", "loadNativeAd:fb google  300 show request++");
                        AdLoadHelper.showFbNativeAd(context.getApplicationContext(), adContainer, bigFbAdView, new AdLoadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                Log.e("ADload", "loadNativeAd: fb 300 show ++" + success);
                                if (AdLoadHelper.fbNativeLoaded)
                                    AdLoadHelper.loadFbNativeAd(context.getApplicationContext(), placementId, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {

                                        }
                                    });
                                if (success){
                                 callback.onResult(success);
                                }
                                else {
                                    Log.e("ADload", "OnAdLoaded: fb fail");
                                    // Fallback into the same container with bigAdView; callback
                                    // receives Google's result.
                                    AdLoadHelper.showUnifiedNativeAd(adContainer, bigAdView, new AdLoadCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                            Log.e("ADload", "loadNativeAd: google 300 show ++" + success);
                                            if (AdLoadHelper.googleNativeLoaded)
                                                AdLoadHelper.loadGoogleNativeAd(context.getApplicationContext(), admobNativeUnitId, new AdLoadCallback() {
                                                    @Override
                                                    public void onResult(boolean success) {

                                                    }
                                                });
                                            callback.onResult(success);
                                        }
                                    });

                                }
                            }
                        });
                        break;
                    }
                    // No ad at 300 height: false is reported without any show or reload.
                    case 0:
                        callback.onResult(false);
                        break;
                }
                // Ends the 300 branch; any other height never reaches callback.
                break;
            }
        }
    }




    /**
     * Shows a banner in adContainer with the same option codes as loadNativeAd. Nothing is
     * inflated and there is no size argument: the helper's 50-sized banner methods are used. A
     * secOption outside 0 to 4 leaves callback uncalled.
     */
    public static void loadBannerAd(Context context, ViewGroup adContainer, int secOption, AdLoadCallback callback){

        /*
            0 - No Ad
            1 - Google Ad
            2 - facebook Ad
            3 - Google then Facebook
            4 - FB then Google
         */
        switch (secOption){
            // Google only: the show result is forwarded unchanged.
            case 1: {
                Log.e("ADload", "google banner show request++");
                AdLoadHelper.showPreloadedGoogleBanner50(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "google banner show+++"+success);
                        // Logs the flag value before it decides whether a reload is requested.
                        Log.e("ADload", "OnAdLoaded: isgoogle50loading++" +AdLoadHelper.googleBanner50Loaded);
                        // When googleBanner50Loaded is true, a new Google banner load starts with
                        // admobBannerUnitId, and its result is ignored.
                        if (AdLoadHelper.googleBanner50Loaded)
                            AdLoadHelper.loadGoogleBanner50(context.getApplicationContext(), admobBannerUnitId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        callback.onResult(success);
                    }
                });
                break;
            }
            // Facebook only: the helper shows the Facebook 50 banner in adContainer, and the
            // result is forwarded unchanged.
            case 2:{
                Log.e("ADload", "fb load_banner_ad  show request++");
                AdLoadHelper.showFbBanner50(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "fb banner show+++" + success);
                        // Facebook banner reloads use placeholderPlacementId, the same id used in
                        // the square banner paths.
                        if (AdLoadHelper.fbBanner50Loaded)
                            AdLoadHelper.loadFbBanner50(context.getApplicationContext(), placeholderPlacementId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        callback.onResult(success);
                    }
                });
                break;
            }
            // Google, then Facebook. Facebook is requested only after Google reports false. Google
            // false then Facebook true gives callback(true).
            case 3:{
                Log.e("ADload", "google fb  banner  show request++");
                AdLoadHelper.showPreloadedGoogleBanner50(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "google banner show+++" + success);
                        // The reload decision comes before the success check, so it happens
                        // whether or not the Facebook fallback runs.
                        if (AdLoadHelper.googleBanner50Loaded)
                            AdLoadHelper.loadGoogleBanner50(context.getApplicationContext(), admobBannerUnitId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        if (success){
                            callback.onResult(success);
                        }
                        else {
                            // Fallback into the same adContainer; Facebook's result becomes the
                            // final one.
                            AdLoadHelper.showFbBanner50(adContainer, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    Log.e("ADload", "fb banner show+++" + success);
                                    if (AdLoadHelper.fbBanner50Loaded)
                                        AdLoadHelper.loadFbBanner50(context.getApplicationContext(), placeholderPlacementId, new AdLoadCallback() {
                                            @Override
                                            public void onResult(boolean success) {

                                            }
                                        });
                                    callback.onResult(success);
                                }
                            });
                        }
                    }
                });
                break;
            }
            // Facebook, then Google. Google is requested only when Facebook reports false, and
            // callback fires once with the last result.
            case 4:{
                Log.e("ADload", "fb google load_banner_ad  show request++");
                AdLoadHelper.showFbBanner50(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "fb banner show+++" + success);
                        if (AdLoadHelper.fbBanner50Loaded)
                            AdLoadHelper.loadFbBanner50(context.getApplicationContext(), placeholderPlacementId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        if (success){
                            callback.onResult(success);
                        }
                        else {
                            // The Google fallback shares adContainer with the failed Facebook
                            // attempt.
                            AdLoadHelper.showPreloadedGoogleBanner50(adContainer, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    Log.e("ADload", "google banner show+++" + success);
                                    if (AdLoadHelper.googleBanner50Loaded)
                                        AdLoadHelper.loadGoogleBanner50(context.getApplicationContext(), admobBannerUnitId, new AdLoadCallback() {
                                            @Override
                                            public void onResult(boolean success) {

                                            }
                                        });
                                    callback.onResult(success);
                                }
                            });
                        }
                    }
                });
                break;
            }
            // Last case, so the missing break has no effect; false is reported at once, and
            // nothing is shown or reloaded.
            case 0:
                callback.onResult(false);
        }
    }




    /**
     * Square banner counterpart of loadBannerAd. It keeps the same option codes, but calls the
     * helper's square methods with their own loaded flags. Google square reloads also use
     * admobBannerUnitId, and Facebook square reloads use placeholderPlacementId. Codes outside 0
     * to 4 never call callback.
     */
    public static void loadSquareBannerAd(Context context, LinearLayout adContainer, int secOption, AdLoadCallback callback){
        /*
            0 - No Ad
            1 - Google Ad
            2 - facebook Ad
            3 - Google then Facebook
            4 - FB then Google
         */

        switch (secOption){
            // Google only: the square banner result is forwarded as is.
            case 1: {
                Log.e("ADload", "google squar banner show request++");
                AdLoadHelper.showPreloadedGoogleBannerSquare(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "OnAdLoaded: isgooglesquareloading++" +AdLoadHelper.googleBannerSquareLoaded);
                        Log.e("ADload", "google squar banner show++"+success);
                        // Reads googleBannerSquareLoaded, not googleBanner50Loaded, so the square
                        // and 50 banners are reloaded independently.
                        if (AdLoadHelper.googleBannerSquareLoaded)
                            AdLoadHelper.loadGoogleBannerSquare(context.getApplicationContext(), admobBannerUnitId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        callback.onResult(success);
                    }
                });
                break;
            }
            // Facebook only: the square banner result is forwarded after the reload check.
            case 2:{
                Log.e("ADload", "fb load_squarebanner_ad show request++");
                AdLoadHelper.showFbBannerSquare(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "fb squar banner show++" + success);
                        // When fbBannerSquareLoaded is true, a Facebook square load starts, and
                        // its result is dropped.
                        if (AdLoadHelper.fbBannerSquareLoaded)
                            AdLoadHelper.loadFbBannerSquare(context.getApplicationContext(), placeholderPlacementId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        callback.onResult(success);
                    }
                });
                break;
            }
            // Google, then Facebook, for the square banner. The Facebook square attempt runs only
            // on a Google false.
            case 3:{
                Log.e("ADload", "google fb squar banner show request++");
                AdLoadHelper.showPreloadedGoogleBannerSquare(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "google squar banner show++" + success);
                        if (AdLoadHelper.googleBannerSquareLoaded)
                            AdLoadHelper.loadGoogleBannerSquare(context.getApplicationContext(), admobBannerUnitId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        // A Google true ends the chain here; otherwise callback waits for the
                        // Facebook attempt.
                        if (success){
                            callback.onResult(success);
                        }
                        else {
                            AdLoadHelper.showFbBannerSquare(adContainer, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    Log.e("ADload", "fb squar banner show++" + success);
                                    if (AdLoadHelper.fbBannerSquareLoaded)
                                        AdLoadHelper.loadFbBannerSquare(context.getApplicationContext(), placeholderPlacementId, new AdLoadCallback() {
                                            @Override
                                            public void onResult(boolean success) {

                                            }
                                        });
                                    callback.onResult(success);
                                }
                            });
                        }
                    }
                });
                break;
            }
            // Facebook, then Google, for the square banner. The Google square attempt runs only on
            // a Facebook false.
            case 4:{
                Log.e("ADload", " fb google squar banner show request++");
                AdLoadHelper.showFbBannerSquare(adContainer, new AdLoadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("ADload", "fb squar banner show++" + success);
                        if (AdLoadHelper.fbBannerSquareLoaded)
                            AdLoadHelper.loadFbBannerSquare(context.getApplicationContext(), placeholderPlacementId, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {

                                }
                            });
                        if (success){
                            callback.onResult(success);
                        }
                        else {
                            // Fallback into the same adContainer; the Google square result is
                            // final.
                            AdLoadHelper.showPreloadedGoogleBannerSquare(adContainer, new AdLoadCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    Log.e("ADload", "google squar banner show++" + success);
                                    if (AdLoadHelper.googleBannerSquareLoaded)
                                        AdLoadHelper.loadGoogleBannerSquare(context.getApplicationContext(), admobBannerUnitId, new AdLoadCallback() {
                                            @Override
                                            public void onResult(boolean success) {

                                            }
                                        });
                                    callback.onResult(success);
                                }
                            });
                        }
                    }
                });
                break;
            }
            // No square banner: false is reported without touching adContainer.
            case 0:
                callback.onResult(false);
                break;
        }


    }



}
