package app.compress.player;

import ads.AdLoadCallback;
import app.util.AppUtils;

/**
 * Empties the processing screen's ad container when the user has subscribed by the time the ad
 * result arrives.
 */
public class SquareAdListener implements AdLoadCallback {
    public final ProcessingScreenView screen;

    public SquareAdListener(ProcessingScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(boolean status) {
        if (AppUtils.getBoolean(screen.view.getContext(), "is_sunscribed", false)) {
            screen.singleProcessAdContainer.removeAllViews();
        }
    }
}
