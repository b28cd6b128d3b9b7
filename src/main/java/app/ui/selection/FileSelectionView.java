/*
 * Builds the file selection screen. It inflates the layout and finds the list, button, progress
 * and ad views. Unless the user is marked as subscribed, it reads an ad configuration from stored
 * JSON to choose how a native banner is loaded into the ad container. The confirm button reaches
 * the registered callbacks through FileSelectionClickListener, and the list gets a
 * RearrangeableListAdapter with touch handling from ItemTouchCallback. The presenter later reads
 * progressIndicator, progressText and adapter directly.
 */
package app.ui.selection;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;

import ads.AdLoadHelper;
import ads.FacebookNativeBannerCallback;
import ads.FacebookThenGoogleCallback;
import ads.GoogleNativeBannerCallback;
import ads.GoogleThenFacebookCallback;

import app.compressor.ui.touch.ItemTouchCallback;
import app.model.AdConfig;
import app.ui.base.InflaterHolder;
import app.ui.base.ViewEvent;
import app.ui.base.view.ListenerRegistry;
import app.ui.reorder.RearrangeableListAdapter;

import app.util.AppUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FileSelectionView extends ListenerRegistry<FileSelectionContract.Callback>
        implements FileSelectionContract {

    public LinearLayout nativeAdContainer;
    public TextView selectButton;
    public RearrangeableListAdapter adapter;
    public LinearLayout progressIndicator;
    public RecyclerView filesList;
    public TextView progressText;
    /**
     * Selects the ad source order in the switch below; 3 is used unless the stored configuration
     * supplies another value.
     */
    public int adPosition = 3;

    public FileSelectionView(LayoutInflater inflater, ViewGroup container,
                             InflaterHolder inflaterHolder) {
        view = inflater.inflate(R.layout.layout_intermediate_file_selection, container, false);
        filesList = findView(R.id.rv_input_files);
        selectButton = findView(R.id.selectionActionBtn);
        progressIndicator = findView(R.id.indeterminate_progress_indicator);
        progressText = findView(R.id.pbText);
        nativeAdContainer = findView(R.id.native_container_intermidiate);

        // Ad setup is skipped when AppUtils.getBoolean returns true for "is_sunscribed"; false is
        // passed as the default.
        if (!AppUtils.getBoolean(CustomApplication.getInstance(), "is_sunscribed", false)) {

            Gson parser = new Gson();
            // Subclassing TypeToken keeps the full ArrayList<AdConfig> type at run time, which a
            // plain class literal would lose to erasure.
            Type token = new AdListTypeToken(this).getType();
            String adData = AppUtils.getString(CustomApplication.getInstance(), "ad_data", "");

            ArrayList<AdConfig> list = new ArrayList<>();
            // A null parse result leaves adPosition at its default, while malformed JSON makes
            // fromJson throw JsonSyntaxException out of this constructor.
            list = (ArrayList<AdConfig>) parser.fromJson(adData, token);

            if (list != null) {
                for (AdConfig adConfig : list) {

                    if (adConfig != null && adConfig.key != null) {
                        // Only entries named for this screen that have both an image URL and a
                        // link change adPosition, and a later match overrides an earlier one. A
                        // null or non-numeric position skips the entry.
                        if (adConfig.adId != null && adConfig.placement != null && adConfig.key.equalsIgnoreCase("Native_Banner_IntermediateFileSelectionActivity")) {
                            adPosition = adConfig.frequencyOr(adPosition);
                        }
                    }
                }
            }

            Log.e("ADload", "intermidiate screen show native banner request++ ");

            CustomApplication application = CustomApplication.getInstance();
            // Results that reach this callback are discarded.
            EmptyAdCallback callback = new EmptyAdCallback(this);
            // Both layouts are inflated up front with no parent; cases 1 and 2 use one of them, 3
            // and 4 use both, and any other adPosition uses neither.
            UnifiedNativeAdView googleAdView = (UnifiedNativeAdView) LayoutInflater.from(application)
                    .inflate(R.layout.admob_custom_ad_app_install_100dp, null);
            NativeAdLayout facebookAdLayout = (NativeAdLayout) LayoutInflater.from(application)
                    .inflate(R.layout.facebook_custom_advanced_layout_100dp_banner, null);

            // 1: Google only, 2: Facebook only, 3: Google then Facebook, 4: Facebook then Google
            switch (adPosition) {
                case 1:
                    Log.e("ADload", "load_native_banner_ad google native show request++");
                    AdLoadHelper.showPreloadedUnifiedAd(nativeAdContainer, googleAdView,
                            new GoogleNativeBannerCallback(application, callback));
                    break;
                case 2:
                    Log.e("ADload", "load_native_banner_ad fb native show request++");
                    AdLoadHelper.showFbNativeBannerAd(application, nativeAdContainer, facebookAdLayout,
                            new FacebookNativeBannerCallback(application, callback));
                    break;
                // The fallback callbacks receive the other network's layout and the same
                // container, and they decide when to use them.
                case 3:
                    Log.e("ADload", "load_native_banner_ad google fb native show request++");
                    AdLoadHelper.showPreloadedUnifiedAd(nativeAdContainer, googleAdView,
                            new GoogleThenFacebookCallback(application, nativeAdContainer, facebookAdLayout, callback));
                    break;
                case 4:
                    Log.e("ADload", "load_native_banner_ad fb google native show request++");
                    AdLoadHelper.showFbNativeBannerAd(application, nativeAdContainer, facebookAdLayout,
                            new FacebookThenGoogleCallback(application, nativeAdContainer, googleAdView, callback));
                    break;
            }

        }

        // Wired whether or not ads were set up, so confirmation works for subscribed and
        // unsubscribed users alike.
        selectButton.setOnClickListener(new FileSelectionClickListener(
                this, ViewEvent.ON_CONFIRM_BTN_CLICKED)
        );

        // The adapter starts empty; FileSelectionPresenter fills it through showList when loading
        // succeeds.
        adapter = new RearrangeableListAdapter(getContext(), inflaterHolder);
        filesList.setLayoutManager(new LinearLayoutManager(getContext()));
        filesList.setAdapter(adapter);
        filesList.setItemAnimator(new DefaultItemAnimator());
        // Touch gestures on list rows go to ItemTouchCallback, which acts on the same adapter
        // instance the list displays.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(filesList);
    }

}
