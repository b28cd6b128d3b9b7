/*
 * Handles a click by recording saveMode 1 and choosing how to proceed from
 * screen.interstitialReplaceCount. Value 0 calls BatchScreenView.handleSaveResult at once. Values
 * 1 to 4 try a Google or Facebook interstitial, alone or in a set order. Any case that cannot show
 * an ad falls back to handleSaveResult. The ad state lives in static fields on
 * MRFilePickerActivity and InterAdsManager, and ShareAdClickListener runs the same flow using
 * interstitialSaveCount.
 */
package app.batch.output;

import android.util.Log;
import android.view.View;

import ads.InterAdsManager;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;
import app.util.AppUtils;

public class AdFlowClickListener implements View.OnClickListener {
  /**
   * The screen whose saveMode and interstitialReplaceCount this listener reads and writes, and
   * which is passed to handleSaveResult.
   */
  public final BatchScreenView screen;

  public AdFlowClickListener(BatchScreenView screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    // Marks the click as mode 1 before any branch runs; ShareAdClickListener writes 2 to the same
    // field.
    screen.saveMode = 1;
    // When AppUtils.getBoolean returns true for "is_sunscribed", the count is forced to 0, so case 0
    // skips every ad.
    if (AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
      screen.interstitialReplaceCount = 0;
    } else {
      // The ad listeners are installed only on this branch. The subscribed branch always lands in
      // case 0, which reaches no show() call.
      screen.setSaveAdListener();
      screen.setReplaceAdListener();
    }
    int replaceInterstitialCount = screen.interstitialReplaceCount;
    // A count outside 0 to 4 matches no case, so the click then does nothing beyond the steps
    // above.
    switch (replaceInterstitialCount) {
      case 0:
        BatchScreenView.handleSaveResult(screen);
        break;
      case 1:
        // The null checks come first because || short-circuits before isLoaded() is called. Any
        // failed check falls back to handleSaveResult.
        if (MRFilePickerActivity.interstitialAdManager == null
            || InterAdsManager.googleInterstitial == null
            || !InterAdsManager.googleInterstitial.isLoaded()) {
          BatchScreenView.handleSaveResult(screen);
        } else {
          Log.e("InterAdsClass", "notifyBtnListeners: google show++");
          // Once an ad is shown, this method does not call handleSaveResult itself.
          InterAdsManager.googleInterstitial.show();
        }
        break;
      case 2:
        if (MRFilePickerActivity.interstitialAdManager == null
            || InterAdsManager.facebookInterstitial == null
            || !InterAdsManager.facebookInterstitial.isAdLoaded()) {
          BatchScreenView.handleSaveResult(screen);
        } else {
          Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
          InterAdsManager.facebookInterstitial.show();
        }
        break;
      // Google comes first, and Facebook is tried only when the Google check fails. For example,
      // with Google not loaded and Facebook loaded, the Facebook ad is shown; with neither loaded,
      // handleSaveResult runs.
      case 3:
        if (MRFilePickerActivity.interstitialAdManager == null
            || InterAdsManager.googleInterstitial == null
            || !InterAdsManager.googleInterstitial.isLoaded()) {
          if (MRFilePickerActivity.interstitialAdManager == null
              || InterAdsManager.facebookInterstitial == null
              || !InterAdsManager.facebookInterstitial.isAdLoaded()) {
            BatchScreenView.handleSaveResult(screen);
          } else {
            Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
            InterAdsManager.facebookInterstitial.show();
          }
        } else {
          Log.e("InterAdsClass", "notifyBtnListeners: google show++");
          InterAdsManager.googleInterstitial.show();
        }
        break;
      // This is the mirror of case 3: Facebook comes first, with Google as the fallback. It ends
      // in handleSaveResult only when both checks fail.
      case 4:
        if (MRFilePickerActivity.interstitialAdManager == null
            || InterAdsManager.facebookInterstitial == null
            || !InterAdsManager.facebookInterstitial.isAdLoaded()) {
          if (MRFilePickerActivity.interstitialAdManager == null
              || InterAdsManager.googleInterstitial == null
              || !InterAdsManager.googleInterstitial.isLoaded()) {
            BatchScreenView.handleSaveResult(screen);
          } else {
            Log.e("InterAdsClass", "notifyBtnListeners: google show++");
            InterAdsManager.googleInterstitial.show();
          }
        } else {
          Log.e("InterAdsClass", "notifyBtnListeners: fb show++");
          InterAdsManager.facebookInterstitial.show();
        }
        break;
    }
  }
}
