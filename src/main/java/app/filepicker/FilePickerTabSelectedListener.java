/*
 * Handles taps on the picker's tabs. On selection it refreshes the current fragment unless the tab
 * is at position 1, and records the position as selectedAction. It then uses that tab's
 * interstitial frequency either to show a loaded Google or Facebook interstitial or to call
 * proceedWithSelection directly, and subscribers are forced to no ad. When an ad is shown,
 * proceedWithSelection is not called from here. Selected tabs are tinted white and unselected ones
 * tab_select, through the custom view's menu_icon and tabContent children.
 */
package app.filepicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

import ads.InterAdsManager;
import app.output.list.OutputListFragment;

public class FilePickerTabSelectedListener  implements TabLayout.OnTabSelectedListener {
    /**
     * Shared activity: every callback reads and writes its fields, and it also serves as the
     * Context for preferences and colors.
     */
    public final MRFilePickerActivity pickerActivity;

    public FilePickerTabSelectedListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Tints the icon and text with tab_select. Nothing happens when the tab has no custom view.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        View vtab = tab.getCustomView();
        if (vtab != null) {
            // findViewById gives null if either id is missing from the custom layout, and the
            // color calls below would then throw.
            ImageView tab_icon = vtab.findViewById(R.id.menu_icon);
            TextView mmmm = vtab.findViewById(R.id.tabContent);

            tab_icon.setColorFilter(androidx.core.content.ContextCompat.getColor(pickerActivity, R.color.tab_select));
            mmmm.setTextColor(androidx.core.content.ContextCompat.getColor(pickerActivity, R.color.tab_select));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0, 1 and 2 each have a branch below; any other position skips the ad logic and
        // only recolors the tab.
        int index = tab.getPosition();

        // Tab 1 leaves the fragment and its action mode alone; every other position refreshes the
        // current fragment and, for an OutputListFragment, drops its stored actionMode reference.
        if (index != 1) {
            MRFilePickerActivity.refreshCurrentFragment(pickerActivity);
            if (pickerActivity.currentFragment != null && pickerActivity.currentFragment instanceof OutputListFragment) {
                // The cast is only reached after the instanceof check, so it cannot throw.
                OutputListFragment outPutFragmentMRFP = (OutputListFragment) pickerActivity.currentFragment;
                if (outPutFragmentMRFP.actionMode != null) {
                    outPutFragmentMRFP.actionMode = null;
                }
            }
        }
        // Frequency: 0 no ad, 1 Google only, 2 Facebook only, 3 Google then Facebook, 4 Facebook then Google
        switch (index) {
            case 0:
                // selectedAction is set before any ad or proceedWithSelection call, so whatever
                // runs next already sees the new tab.
                pickerActivity.selectedAction = 0;
                // Preferences are read on every tap, so a change to the subscription flag counts
                // from the next selection.
                SharedPreferences sharedPref = pickerActivity.getSharedPreferences(
                        "video_compressor_shared_pref",
                        Context.MODE_PRIVATE);
                // A missing key reads as false, so a user with no stored flag is treated as
                // unsubscribed and may see ads.
                boolean isSubscribed = sharedPref.getBoolean("is_sunscribed", false);
                if (isSubscribed) {
                    // Forcing 0 sends subscribers straight to proceedWithSelection; the activity
                    // field keeps 0 after this call.
                    pickerActivity.homeInterstitialFrequency= 0;
                }
                // Each branch shows at most one ad or proceeds. A value outside 0 to 4, say 5,
                // matches no case, so nothing runs and the tap only recolors the tab.
                switch (pickerActivity.homeInterstitialFrequency) {
                    case 0:
                        pickerActivity.proceedWithSelection();

                        break;

                    case 1:
                        // The Google ad shows only when the shared ad manager exists and the
                        // interstitial is non-null and loaded; any failed check falls back to
                        // proceeding at once.
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();
                        }
                        break;

                    case 2:
                        // Facebook readiness is checked with isAdLoaded, where the Google check
                        // uses isLoaded; the fallback is the same.
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();

                        } else {
                            pickerActivity.proceedWithSelection();

                        }
                        break;


                    case 3:
                        // Example: with Google not loaded and Facebook loaded, the first test
                        // fails, the else-if passes and the Facebook ad shows; with neither loaded
                        // the action proceeds.
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");

                            // Once Google is shown the else-if is skipped, so at most one
                            // interstitial appears per tap.
                            InterAdsManager.googleInterstitial.show();
                        }

                        else if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();
                        }
                        break;


                    case 4:
                        // Same fallback as case 3 with the order swapped: Facebook is tried first
                        // and Google only when Facebook is not ready.
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                        } else if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();

                        }
                        break;
                }

                break;

            case 1:
                // Tab 1 runs the same ad flow as tab 0 but reads and overwrites
                // compressedInterstitialFrequency.
                pickerActivity.selectedAction = 1;

                // sharedPref and isSubscribed were declared in case 0; a switch body is one scope,
                // so they are assigned here, and declaring them again would not compile.
                sharedPref = pickerActivity.getSharedPreferences(
                        "video_compressor_shared_pref",
                        Context.MODE_PRIVATE);
                isSubscribed = sharedPref.getBoolean("is_sunscribed", false);
                if (isSubscribed) {
                    pickerActivity.compressedInterstitialFrequency= 0;
                }
                switch (pickerActivity.compressedInterstitialFrequency) {
                    case 0:
                        pickerActivity.proceedWithSelection();

                        break;

                    case 1:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();
                        }
                        break;

                    case 2:
                        // With frequency 2 and no loaded Facebook ad, Google is never tried; the
                        // action proceeds directly.
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();

                        } else {
                            pickerActivity.proceedWithSelection();

                        }
                        break;


                    case 3:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");

                            InterAdsManager.googleInterstitial.show();
                        } else if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();
                        }
                        break;


                    case 4:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                        } else if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();

                        }
                        break;
                }

                break;
            case 2:
                // Tab 2 repeats the flow again with browseInterstitialFrequency, which subscribers
                // also overwrite with 0.
                pickerActivity.selectedAction = 2;

                sharedPref = pickerActivity.getSharedPreferences(
                        "video_compressor_shared_pref",
                        Context.MODE_PRIVATE);
                isSubscribed = sharedPref.getBoolean("is_sunscribed", false);
                if (isSubscribed) {
                    pickerActivity.browseInterstitialFrequency= 0;
                }
                // If the ad manager is null, every ad branch fails its first check, so frequencies
                // 1 to 4 all behave like 0 here.
                switch (pickerActivity.browseInterstitialFrequency) {
                    case 0:
                        pickerActivity.proceedWithSelection();

                        break;

                    case 1:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();
                        }
                        break;

                    case 2:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();

                        } else {
                            pickerActivity.proceedWithSelection();

                        }
                        break;


                    case 3:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");

                            InterAdsManager.googleInterstitial.show();
                        } else if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {

                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                        } else {
                            pickerActivity.proceedWithSelection();
                        }
                        break;


                    case 4:
                        if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.facebookInterstitial && InterAdsManager.facebookInterstitial.isAdLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
                            InterAdsManager.facebookInterstitial.show();
                        } else if (null != MRFilePickerActivity.interstitialAdManager && null != InterAdsManager.googleInterstitial && InterAdsManager.googleInterstitial.isLoaded()) {
                            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
                            InterAdsManager.googleInterstitial.show();
                        } else {
                            // Reached only when neither network has a loaded interstitial or the
                            // manager is missing.
                            pickerActivity.proceedWithSelection();

                        }
                        break;
                }

                break;
        }

        // Tints the icon and text white whether or not an ad was shown. Nothing happens when the tab has
        // no custom view.
        View vtab = tab.getCustomView();
        if (vtab != null) {
            ImageView tab_icon = vtab.findViewById(R.id.menu_icon);
            TextView mmmm = vtab.findViewById(R.id.tabContent);

            // White marks the selected tab; onTabUnselected restores tab_select, so the two colors
            // swap as the selection moves.
            tab_icon.setColorFilter(androidx.core.content.ContextCompat.getColor(pickerActivity, R.color.white));
            mmmm.setTextColor(androidx.core.content.ContextCompat.getColor(pickerActivity, R.color.white));
        }
    }
}
