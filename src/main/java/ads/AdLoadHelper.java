/*
 * Preloads banner and native ads from the Google Mobile Ads and Facebook Audience Network SDKs
 * into static single-slot lists on CustomApplication, and later attaches them to layouts. Each
 * load method sets its static flag to false and starts a request. When the request ends, success
 * or failure, it sets the flag to true and calls the callback with true; only success clears the
 * matching list and adds the new ad. Each show method takes the last element of its list, checks
 * its type, detaches the view from any earlier parent, places it in the given container and
 * reports true, or reports false when nothing usable is stored. A load must succeed before the
 * matching show finds anything, and the ad is not removed, so repeated shows reuse it.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use the class without an instance and every screen shares the
 * same flags and the CustomApplication lists.
 */
public class AdLoadHelper {

    /**
     * Each flag is false while its request is in flight and true once the request has ended,
     * whether or not an ad arrived. A true value therefore does not prove an ad is available; the
     * matching list tells that.
     */
    public static boolean googleBanner50Loaded;
    public static boolean googleBannerSquareLoaded;
    public static boolean fbBannerSquareLoaded;

    /**
     * google100Loaded tracks loadGoogleNativeAd100, fbNativeLoaded tracks loadFbNativeAd,
     * googleNativeLoaded tracks loadGoogleNativeAd, and fbBannerLoaded tracks loadFbBanner, which
     * loads a native banner rather than an AdView.
     */
    public static boolean google100Loaded, fbNativeLoaded, googleNativeLoaded, fbBannerLoaded;
    /**
     * Tracks loadFbBanner50, whose view goes to fbBanner50List.
     */
    public static boolean fbBanner50Loaded;

    /**
     * Requests a Google banner of the standard BANNER size for the given unit id. The callback
     * gets true on both success and failure, so callers can move on either way; only onAdLoaded
     * stores the view in googleBanner50List.
     */
    public static void loadGoogleBanner50(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "load_google_banner_50dp: request++");
        // The returned instance is not used; the lists written below are static fields of
        // CustomApplication.
        CustomApplication.getInstance();
        googleBanner50Loaded = false;
        // final so the anonymous listener can store this exact view in the list once it loads.
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errcode) {
                Log.e("Custom_Native_Ad", "onAdFailedToLoad: load_google_banner_50dp fail++" + errcode);
                // A failure still marks the request finished and reports true, and
                // googleBanner50List keeps whatever ad it held before.
                googleBanner50Loaded = true;
                loadCallBack.onResult(true);
            }

            @Override
            public void onAdLoaded() {
                Log.e("Custom_Native_Ad", "onAdLoaded:load_google_banner_50dp success++");
                googleBanner50Loaded = true;
                // Clearing first keeps a single view in the list, so showPreloadedGoogleBanner50,
                // which reads the last index, always gets the newest one.
                CustomApplication.googleBanner50List.clear();
                CustomApplication.googleBanner50List.add(adView);
                loadCallBack.onResult(true);
            }

        });
    }

    /**
     * Same flow as loadGoogleBanner50, but with MEDIUM_RECTANGLE (300x250 dp). The result goes to
     * googleBannerSquareList and the flag is googleBannerSquareLoaded.
     */
    public static void loadGoogleBannerSquare(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "load_google_banner_square: request++");
        CustomApplication.getInstance();
        googleBannerSquareLoaded = false;
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errcode) {
                Log.e("Custom_Native_Ad", "onAdFailedToLoad: square fail++" + errcode);
                // On failure the square list is left as it was, so an older square ad can still be
                // shown.
                googleBannerSquareLoaded = true;
                loadCallBack.onResult(true);
            }

            @Override
            public void onAdLoaded() {
                Log.e("Custom_Native_Ad", "onAdLoaded: square success++");
                googleBannerSquareLoaded = true;
                // Replaces any earlier square view, so the list holds one view after a successful
                // load.
                CustomApplication.googleBannerSquareList.clear();
                CustomApplication.googleBannerSquareList.add(adView);
                loadCallBack.onResult(true);
            }

        });
    }

    /**
     * Attaches the preloaded 50dp Google banner to viewGroup and reports true. It reports false
     * when the list is empty or the stored element is not an AdView. The ad stays in the list, so
     * later calls attach the same view again.
     */
    public static void showPreloadedGoogleBanner50(ViewGroup viewGroup, AdLoadCallback loadCallBack) {
        Log.e("Custom_Native_Ad", "loadPreloadedgooglead50: ++");
        CustomApplication.getInstance();
        // size holds the last index, so -1 means the list is empty. With one stored view it is 0
        // and get(0) returns that view.
        int size = CustomApplication.googleBanner50List.size() - 1;
        if (size != -1) {
            Object obj = CustomApplication.googleBanner50List.get(size);
            // instanceof is false for null as well, so anything that is not a Google AdView falls
            // to the false branch.
            if (obj != null && obj instanceof com.google.android.gms.ads.AdView) {
                Log.e("Custom_Native_Ad", "loadPreloadedgooglead50: not null++");
                com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) obj;
                // Clearing the container first leaves the ad as its only child, even when the same
                // container is filled again.
                viewGroup.removeAllViews();
                // An Android View can have only one parent and addView throws if it still has one,
                // so the shared view is detached from wherever an earlier show placed it.
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
                // An exception from addView is printed and the method still reports true.
                try {
                    viewGroup.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadCallBack.onResult(true);
            } else {
                Log.e("Custom_Native_Ad", "loadPreloadedgooglead50:  null++");
                loadCallBack.onResult(false);
            }
        } else {
            Log.e("Custom_Native_Ad", "loadPreloadedgooglead50: adlist size++");
            loadCallBack.onResult(false);
        }
    }

    /**
     * Square counterpart of showPreloadedGoogleBanner50. It reads googleBannerSquareList, takes a
     * LinearLayout instead of any ViewGroup, and handles an empty list, a wrong type and an
     * addView exception the same way.
     */
    public static void showPreloadedGoogleBannerSquare(LinearLayout linearLayout, AdLoadCallback loadCallBack) {
        Log.e("Custom_Native_Ad", "loadPreloadedgoogleadSquare: ++");
        CustomApplication.getInstance();
        int size = CustomApplication.googleBannerSquareList.size() - 1;
        if (size != -1) {
            Object obj = CustomApplication.googleBannerSquareList.get(size);
            if (obj != null && obj instanceof com.google.android.gms.ads.AdView) {
                Log.e("Custom_Native_Ad", "loadPreloadedgoogleadSquare: not null++");
                com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) obj;
                // Clearing first means the square ad replaces whatever the layout showed before.
                linearLayout.removeAllViews();
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
                try {
                    linearLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadCallBack.onResult(true);
            } else {
                Log.e("Custom_Native_Ad", "loadPreloadedgoogleadSquare:  null++");
                loadCallBack.onResult(false);
            }
        } else {
            Log.e("Custom_Native_Ad", "loadPreloadedgoogleadSquare: adlist size++");
            loadCallBack.onResult(false);
        }
    }

    /**
     * Requests an Audience Network AdView of height 50 for the unit id. It follows the Google
     * banner pattern: the flag is reset, both outcomes report true, and only success stores the
     * view in fbBanner50List.
     */
    public static void loadFbBanner50(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "loadFbAdbanner50: request+++");
        fbBanner50Loaded = false;
        CustomApplication.getInstance();
        // The Audience Network AdView takes the placement id and size in its constructor, so
        // nothing more is set before loadAd.
        final AdView adView = new AdView(context, id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // In the error path the callback runs before the log line, and fbBanner50List is
                // not touched.
                fbBanner50Loaded = true;
                loadCallBack.onResult(true);
                Log.e("Custom_Native_Ad", "onError: loadFbAdbanner50++" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Custom_Native_Ad", "onAdLoaded: loadFbAdbanner50++");
                fbBanner50Loaded = true;
                // Replaces the previous 50 dp view so showFbBanner50 finds only this one.
                CustomApplication.fbBanner50List.clear();
                CustomApplication.fbBanner50List.add(adView);
                loadCallBack.onResult(true);
            }

            // Click and impression events change no state here.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Same flow as loadFbBanner50 with RECTANGLE_HEIGHT_250. Results go to fbBannerSquareList and
     * the flag is fbBannerSquareLoaded.
     */
    public static void loadFbBannerSquare(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "loadFbAdbannerSquare: request++");
        CustomApplication.getInstance();
        fbBannerSquareLoaded = false;
        final AdView adView = new AdView(context, id, AdSize.RECTANGLE_HEIGHT_250);
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The error leaves fbBannerSquareList as it was and still reports true.
                fbBannerSquareLoaded = true;
                loadCallBack.onResult(true);
                Log.e("Custom_Native_Ad", "onError: loadFbAdbannerSquare++" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbBannerSquareLoaded = true;
                // On success the list is cleared and gets this view before the callback runs, so
                // code in onResult already sees the new ad.
                CustomApplication.fbBannerSquareList.clear();
                CustomApplication.fbBannerSquareList.add(adView);
                loadCallBack.onResult(true);
                Log.e("Custom_Native_Ad", "onAdLoaded: loadFbAdbannerSquare++");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Builds a Google native ad loader for this unit id and requests one ad for
     * googleNativeAdList.
     */
    public static void loadGoogleNativeAd(Context context, String id, AdLoadCallback loadCallBack) {
        // Success arrives through the unified-ad listener and failure through the AdListener, and
        // both set googleNativeLoaded to true. The result is read by showUnifiedNativeAd.
        Log.e("ADload", "loadGoogleAd native: request++");
        CustomApplication.getInstance();
        googleNativeLoaded = false;
        // builds the native ad loader and requests one ad
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("Custom_Native_Ad", "onUnifiedNativeAdLoaded: loadGoogleAd++");
                googleNativeLoaded = true;
                // The callback runs before the list is replaced, so code inside onResult that
                // reads googleNativeAdList still sees the previous content, or an empty list on
                // the first load.
                loadCallBack.onResult(true);
                CustomApplication.googleNativeAdList.clear();
                CustomApplication.googleNativeAdList.add(nativeAd);
            }
        };
        // The loader reports failures only through this listener. It reports true and leaves
        // googleNativeAdList as it was.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errcode) {
                Log.e("Custom_Native_Ad", "onAdFailedToLoad: loadGoogleAd+++" + errcode);
                googleNativeLoaded = true;
                loadCallBack.onResult(true);
            }
        };
        // The loader is bound to the unit id and asks only for the unified native format, with
        // default native options.
        AdLoader adLoader = new AdLoader.Builder(context, id).forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same flow as loadGoogleNativeAd, but writes google100Loaded and googleNativeAd100List, which
     * showPreloadedUnifiedAd reads. As in the other Google native load, onResult runs before the
     * list is replaced.
     */
    public static void loadGoogleNativeAd100(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "loadGoogleAd100: request++");
        CustomApplication.getInstance();
        google100Loaded = false;
        // builds the native ad loader and requests one ad
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("Custom_Native_Ad", "loadGoogleAd100 onUnifiedNativeAdLoaded: 100++");
                google100Loaded = true;
                loadCallBack.onResult(true);
                CustomApplication.googleNativeAd100List.clear();
                CustomApplication.googleNativeAd100List.add(nativeAd);
            }
        };
        // A failure reports true and keeps the previous googleNativeAd100List content.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errcode) {
                Log.e("Custom_Native_Ad", "loadGoogleAd100 onAdFailedToLoad: 100+" + errcode);
                google100Loaded = true;
                loadCallBack.onResult(true);

            }
        };
        AdLoader adLoader = new AdLoader.Builder(context, id).forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests an Audience Network native ad. Unlike the banner loaders, it attaches the listener
     * before calling loadAd. Success replaces fbNativeAdList, which showFbNativeAd reads.
     */
    public static void loadFbNativeAd(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "loadFbAd: native request++");
        CustomApplication.getInstance();
        fbNativeLoaded = false;
        final NativeAd nativeAd = new NativeAd(context, id);
        nativeAd.setAdListener(new NativeAdListener() {

            // Media download events do not change state. The flag and list are updated only in
            // onAdLoaded.
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The message and code are used only for logging. The error then marks the request
                // finished and reports true.
                String s = adError.getErrorMessage();
                Log.e("Custom_Native_Ad", "onError: loadFbAd fb native requst++" + adError.getErrorCode());
                Log.e("Custom_Native_Ad", "onError: loadFbAd done fb requst++" + s + adError.getErrorCode());
                fbNativeLoaded = true;
                loadCallBack.onResult(true);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Custom_Native_Ad", "loadFbAd onAdLoaded: ++");
                fbNativeLoaded = true;
                // Clearing first keeps only the ad from this request, and the list is updated
                // before the callback.
                CustomApplication.fbNativeAdList.clear();
                CustomApplication.fbNativeAdList.add(nativeAd);
                loadCallBack.onResult(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Requests an Audience Network native banner ad. Success stores it in fbNativeBannerAdList for
     * showFbNativeBannerAd, and the flag is fbBannerLoaded.
     */
    public static void loadFbBanner(Context context, String id, AdLoadCallback loadCallBack) {
        Log.e("ADload", "loadFbAdbanner: request+++");
        CustomApplication.getInstance();
        fbBannerLoaded = false;
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, id);
        nativeBannerAd.loadAd();
        nativeBannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // As in the other loaders, an error marks the request finished and reports true
                // without touching the list.
                fbBannerLoaded = true;
                loadCallBack.onResult(true);
                adError.getErrorMessage();
                Log.e("Custom_Native_Ad", "onError: loadFbAdbanner++" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A load event for any object other than this request's ad returns early. In that
                // case fbBannerLoaded stays false and the callback is not called.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                Log.e("Custom_Native_Ad", "loadFbAdbanner onAdLoaded: ++");
                fbBannerLoaded = true;
                // Replaces the previous native banner so the show method finds this one at the
                // last index.
                CustomApplication.fbNativeBannerAdList.clear();
                CustomApplication.fbNativeBannerAdList.add(nativeBannerAd);
                loadCallBack.onResult(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Shows the ad from googleNativeAd100List. It reports false when that list is empty or holds
     * something other than a UnifiedNativeAd.
     */
    public static void showPreloadedUnifiedAd(LinearLayout linearLayout, UnifiedNativeAdView unifiedNativeAdView, AdLoadCallback loadCallBack) {
        // The size check and type check match the banner show methods, and the list is left
        // unchanged.
        CustomApplication.getInstance();
        int size = CustomApplication.googleNativeAd100List.size() - 1;
        if (size != -1) {
            Object googleNativeAd1 = CustomApplication.googleNativeAd100List.get(size);
            if (googleNativeAd1 != null && googleNativeAd1 instanceof UnifiedNativeAd) {
                // Assets are bound before the view is attached. populateUnifiedNativeAd catches
                // its own exceptions, so true is reported even if binding stopped partway.
                populateUnifiedNativeAd((UnifiedNativeAd) googleNativeAd1, unifiedNativeAdView);
                linearLayout.removeAllViews();
                // The caller's ad view may already sit in another container from an earlier show,
                // and it must be detached before it can be added here.
                if (unifiedNativeAdView.getParent() != null)
                    ((ViewGroup) unifiedNativeAdView.getParent()).removeView(unifiedNativeAdView);

                linearLayout.addView(unifiedNativeAdView);
                loadCallBack.onResult(true);
            } else {
                loadCallBack.onResult(false);
            }
        } else {
            loadCallBack.onResult(false);
        }
    }

    /**
     * Shows the ad from googleNativeAdList, which loadGoogleNativeAd fills; otherwise the same as
     * showPreloadedUnifiedAd. unifiedNativeAdView must contain the child ids that
     * populateUnifiedNativeAd looks up.
     */
    public static void showUnifiedNativeAd(LinearLayout linearLayout, UnifiedNativeAdView unifiedNativeAdView, AdLoadCallback loadCallBack) {
        CustomApplication.getInstance();
        int size = CustomApplication.googleNativeAdList.size() - 1;
        if (size != -1) {
            Object googleNativeAd1 = CustomApplication.googleNativeAdList.get(size);
            if (googleNativeAd1 != null && googleNativeAd1 instanceof UnifiedNativeAd) {
                // Binding happens before the container is cleared, and a failure inside binding is
                // only printed.
                populateUnifiedNativeAd((UnifiedNativeAd) googleNativeAd1, unifiedNativeAdView);
                linearLayout.removeAllViews();
                if (unifiedNativeAdView.getParent() != null)
                    ((ViewGroup) unifiedNativeAdView.getParent()).removeView(unifiedNativeAdView);

                // The callback reports true once the view is added, and false on an empty list or
                // a wrong type.
                linearLayout.addView(unifiedNativeAdView);
                loadCallBack.onResult(true);
            } else {
                loadCallBack.onResult(false);
            }
        } else {
            loadCallBack.onResult(false);
        }
    }

    /**
     * Fills a UnifiedNativeAdView from a Google native ad using fixed child ids and registers
     * those views with the view. The whole body sits in one try, so a missing or mistyped view
     * throws, the exception is printed, and the view stays partly filled without setNativeAd
     * having been called.
     */
    public static void populateUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController;
        try {
            videoController = unifiedNativeAd.getVideoController();
            // The asset views are registered before any are read back, so the getters below return
            // the views found by these ids.
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.appinstall_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.appinstall_store));
            // The headline must be an AppCompatTextView. If no headline view exists, only the body
            // text is set and the rest, including setNativeAd, is skipped.
            AppCompatTextView headline = (AppCompatTextView) unifiedNativeAdView.getHeadlineView();
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.txtadbody));
            // This ImageView's visibility follows whether the ad has store text, as set further
            // down.
            ImageView ivadIcon = unifiedNativeAdView.findViewById(R.id.imggoogle);
            TextView txtBody = unifiedNativeAdView.findViewById(R.id.txtadbody);
            // The body is optional in the layout. An exception while setting it is caught here, so
            // the other assets are still bound.
            if (null != txtBody) {
                try {
                    txtBody.setText(unifiedNativeAd.getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != headline) {
                headline.setText(unifiedNativeAd.getHeadline());
                // The call-to-action view is used without a null check, so a layout without it
                // ends binding through the outer catch.
                TextView callToActionView = (TextView) unifiedNativeAdView.getCallToActionView();
                callToActionView.setText(unifiedNativeAd.getCallToAction());
                // An ad without an icon makes getIcon() return null. The resulting exception is
                // caught and the icon view is hidden instead.
                try {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                } catch (Exception e) {
                    ((ImageView) unifiedNativeAdView.getIconView()).setVisibility(View.GONE);
                }

                // Media is handled only when the layout has both the media view and the fallback
                // image view; otherwise neither is registered.
                MediaView adMediaView = unifiedNativeAdView.findViewById(R.id.appinstall_media);
                ImageView mainImageView = unifiedNativeAdView.findViewById(R.id.appinstall_image);
                if (adMediaView != null && mainImageView != null) {
                    // For video, the MediaView is registered and shown. Otherwise the plain image
                    // view is registered and shows the first image. For example, an ad with two
                    // images shows images.get(0), and an ad with none hides the image view.
                    if (videoController.hasVideoContent()) {
                        unifiedNativeAdView.setMediaView(adMediaView);
                        adMediaView.setVisibility(View.VISIBLE);
                        mainImageView.setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.setImageView(mainImageView);
                        adMediaView.setVisibility(View.GONE);
                        mainImageView.setVisibility(View.VISIBLE);
                        if (unifiedNativeAd.getImages().size() != 0) {
                            mainImageView.setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                        } else {
                            mainImageView.setVisibility(View.GONE);
                        }
                    }
                }
                Log.d("AD123", "" + unifiedNativeAd.getBody());
                // The store text view is cast without a check but only touched when ivadIcon
                // exists, so a layout without that icon leaves the store view unchanged.
                TextView storeTextView = (TextView) unifiedNativeAdView.getStoreView();
                if (null != ivadIcon) {
                    if (unifiedNativeAd.getStore() == null) {
                        storeTextView.setVisibility(View.GONE);
                        ivadIcon.setVisibility(View.GONE);
                    } else {
                        storeTextView.setVisibility(View.VISIBLE);
                        ivadIcon.setVisibility(View.VISIBLE);
                        storeTextView.setText(unifiedNativeAd.getStore());
                    }
                }
                // A null star rating hides the bar; otherwise the Double is converted to float for
                // setRating.
                RatingBar ratingBar = (RatingBar) unifiedNativeAdView.getStarRatingView();
                if (unifiedNativeAd.getStarRating() == null) {
                    ratingBar.setVisibility(View.GONE);
                } else {
                    ratingBar.setRating(unifiedNativeAd.getStarRating().floatValue());
                    ratingBar.setVisibility(View.VISIBLE);
                }

                // Called last, after every asset view is registered and filled, and only when a
                // headline view exists.
                unifiedNativeAdView.setNativeAd(unifiedNativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills linearLayout1, the ad's own layout, from the Audience Network native ad in
     * fbNativeAdList, then places it inside linearLayout. The title, social context, body,
     * call-to-action and ad choices container are used without null checks, so a missing id throws
     * out of this method.
     */
    public static void showFbNativeAd(Context context, LinearLayout linearLayout, LinearLayout linearLayout1, AdLoadCallback loadCallBack) {
        CustomApplication.getInstance();
        int size = CustomApplication.fbNativeAdList.size() - 1;
        if (size != -1) {
            Object fbNativeAd = CustomApplication.fbNativeAdList.get(size);
            if (fbNativeAd != null && fbNativeAd instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) fbNativeAd;
                AdIconView nativeAdIcon = (AdIconView) linearLayout1.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) linearLayout1.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) linearLayout1.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) linearLayout1.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) linearLayout1.findViewById(R.id.native_ad_body);
                // Despite its name, this variable holds the view with the call-to-action id and
                // shows the call-to-action text.
                TextView sponsoredLabel = (TextView) linearLayout1.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                sponsoredLabel.setText(nativeAd.getAdCallToAction());
                LinearLayout adChoicesContainer = (LinearLayout) linearLayout1.findViewById(R.id.ad_choices_container);
                // A new AdChoicesView is created on each show. Clearing the container first keeps
                // it from stacking up on repeated calls.
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adChoicesView);
                // The call-to-action view is passed as the view to register, along with the media
                // and icon views. A failure here is printed and the ad is still attached and
                // reported as shown.
                try {
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(sponsoredLabel);
                    nativeAd.registerViewForInteraction(sponsoredLabel, nativeAdMedia, nativeAdIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                linearLayout.removeAllViews();
                // linearLayout1 is reused between shows, so it is detached from any earlier parent
                // before being added.
                if (linearLayout1.getParent() != null)
                    ((ViewGroup) linearLayout1.getParent()).removeView(linearLayout1);

                linearLayout.addView(linearLayout1);

                loadCallBack.onResult(true);
            } else {
                loadCallBack.onResult(false);
            }
        } else {
            loadCallBack.onResult(false);
        }
    }

    /**
     * Fills nativeAdView1 from the native banner in fbNativeBannerAdList and places it in
     * linearLayout. nativeAdView1 must be a NativeAdLayout, because the AdOptionsView constructor
     * receives it through a cast that throws otherwise.
     */
    public static void showFbNativeBannerAd(Context context, LinearLayout linearLayout, View nativeAdView1, AdLoadCallback loadCallBack) {
        CustomApplication.getInstance();
        int size = CustomApplication.fbNativeBannerAdList.size() - 1;
        if (size != -1) {
            Object fbBannerAd = CustomApplication.fbNativeBannerAdList.get(size);
            if (fbBannerAd != null && fbBannerAd instanceof NativeBannerAd) {
                NativeBannerAd nativeAd = (NativeBannerAd) fbBannerAd;
                AdIconView nativeAdIcon = nativeAdView1.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView1.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = nativeAdView1.findViewById(R.id.native_ad_sponsored_label);

                RelativeLayout adChoicesContainer = nativeAdView1.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, (NativeAdLayout) nativeAdView1);
                adOptionsView.setIconColor(context.getResources().getColor(R.color.color_audio_name_video));
                // The options container is optional. Without it the options view is created but
                // not shown. When present, it is cleared and the options view becomes its first
                // child.
                if (adChoicesContainer != null) {
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                }

                TextView nativeAdSocialContext = nativeAdView1.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView1.findViewById(R.id.native_ad_body);
                TextView nativeAdCallToAction = nativeAdView1.findViewById(R.id.native_ad_call_to_action);
                // The title, social context, body, sponsored label and call-to-action views are
                // used without null checks, so each id must exist in the layout.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Registers the whole layout with the icon view, and the list makes the
                // call-to-action the only view passed as clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdView1, nativeAdIcon, clickableViews);
                linearLayout.removeAllViews();
                // nativeAdView1 is detached from an earlier parent before being added, because a
                // View can have only one parent.
                if (nativeAdView1.getParent() != null)
                    ((ViewGroup) nativeAdView1.getParent()).removeView(nativeAdView1);

                linearLayout.addView(nativeAdView1);

                loadCallBack.onResult(true);
            } else {
                loadCallBack.onResult(false);
            }
        } else {
            loadCallBack.onResult(false);
        }
    }

    /**
     * Attaches the stored 50 dp Audience Network banner. Unlike the other show methods, its body
     * is wrapped in try, so any exception, for example from addView, is printed and reported as
     * false.
     */
    public static void showFbBanner50(ViewGroup linearLayout, AdLoadCallback loadCallBack) {
        try {
            CustomApplication.getInstance();
            int s = CustomApplication.fbBanner50List.size() - 1;

            if (s != -1) {
                Object obj = CustomApplication.fbBanner50List.get(s);
                if (obj != null && obj instanceof AdView) {
                    AdView adView = (AdView) obj;
                    // The container is cleared so the banner is its only child, and the view is
                    // then detached from any earlier parent.
                    linearLayout.removeAllViews();
                    if (adView.getParent() != null)
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    linearLayout.addView(adView);
                    loadCallBack.onResult(true);
                } else {
                    loadCallBack.onResult(false);
                }
            } else {
                loadCallBack.onResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadCallBack.onResult(false);
        }

    }

    /**
     * Square counterpart of showFbBanner50 without its try block, so an exception from removeView
     * or addView reaches the caller and the callback is not called.
     */
    public static void showFbBannerSquare(LinearLayout linearLayout, AdLoadCallback loadCallBack) {
        CustomApplication.getInstance();

        int s = CustomApplication.fbBannerSquareList.size() - 1;

        if (s != -1) {
            Object obj = CustomApplication.fbBannerSquareList.get(s);
            if (obj != null && obj instanceof AdView) {
                AdView adView = (AdView) obj;
                // Clearing the layout and detaching the stored view lets the same square ad be
                // shown again in a new container.
                linearLayout.removeAllViews();
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
                linearLayout.addView(adView);
                loadCallBack.onResult(true);
            } else {
                loadCallBack.onResult(false);
            }
        } else {
            loadCallBack.onResult(false);
        }
    }
}
