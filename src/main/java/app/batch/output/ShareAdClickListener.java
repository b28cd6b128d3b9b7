/*
 * Handles a click by setting saveMode to 2 and choosing how to proceed from
 * screen.interstitialSaveCount. It shows a Google or Facebook interstitial, or one after the other
 * as a fallback, and otherwise calls BatchScreenView.handleSaveResult directly. Apart from the
 * field it reads and the mode it writes, the logic matches AdFlowClickListener.
 */
package app.batch.output;

import android.util.Log;
import android.view.View;

import ads.InterAdsManager;
import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;
import app.util.AppUtils;

public class ShareAdClickListener implements View.OnClickListener {
  /**
   * The screen whose saveMode and interstitialSaveCount this listener uses, and which is passed to
   * handleSaveResult.
   */
  public final BatchScreenView screen;

  public ShareAdClickListener(BatchScreenView screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    // Written before any branch, so it is set even when the switch matches no case;
    // AdFlowClickListener writes 1 instead.
    screen.saveMode = 2;
    // When AppUtils.getBoolean returns true for "is_sunscribed", interstitialSaveCount becomes 0, so
    // every ad is skipped.
    if (AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
      screen.interstitialSaveCount = 0;
    } else {
      // The listeners are set only for users who are not subscribed. The subscribed path is case
      // 0, which never calls show().
      screen.setSaveAdListener();
      screen.setReplaceAdListener();
    }
    int saveInterstitialCount = screen.interstitialSaveCount;
    // A count outside 0 to 4 matches no case: no ad is shown and handleSaveResult is not called.
    switch (saveInterstitialCount) {
      case 0:
        BatchScreenView.handleSaveResult(screen);
        break;
      case 1:
        // A null manager or interstitial short-circuits before isLoaded() is called. Every failed check
        // ends in handleSaveResult.
        if (MRFilePickerActivity.interstitialAdManager == null
            || InterAdsManager.googleInterstitial == null
            || !InterAdsManager.googleInterstitial.isLoaded()) {
          BatchScreenView.handleSaveResult(screen);
        } else {
          Log.e("InterAdsClass", "notifyBtnListeners: google show++");
          // After show(), this listener does not call handleSaveResult itself.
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
      // Google is checked before Facebook. With Google not loaded and Facebook loaded, the
      // Facebook ad is shown; with neither loaded, handleSaveResult runs.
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
      // The order here is the reverse of case 3: Facebook first, then Google. The direct
      // handleSaveResult call is reached only when both checks fail.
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
