package app.batch.output;

import com.talvador.videoconverter.videocompressor.common.CustomApplication;
import app.util.AppUtils;

import ads.AdLoadCallback;

public class NativeAdCallback implements AdLoadCallback {
    public final BatchScreenView screen;

    public NativeAdCallback(BatchScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(boolean status) {
        // The status is ignored; if the 'is_sunscribed' check passes when the load finishes, the
        // container is emptied.
        if (AppUtils.getBoolean(CustomApplication.getAppContext(), "is_sunscribed", false)) {
            screen.nativeContainerSingle.removeAllViews();
        }
    }
}
