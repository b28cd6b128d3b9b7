/*
 * Declares the two calls a presenter makes on the compressor screen. CompressorListener holds the
 * callbacks the screen makes for each size option, the format spinner, the two seek bars and the
 * compress button.
 */
package app.compress.screen;

import app.ui.base.ViewEvent;
import app.ui.spinner.SpinnerItem;

/**
 * The compressor screen as its presenter sees it, and what the screen reports back.
 */
public interface CompressorScreenContract {

    void dispatchEvent(ViewEvent viewEvent);

    void loadBannerAd(boolean isMultiple);

    interface CompressorListener {
        void onCustomResolutionSelected();

        void onSmallFileSelected();

        void onMediumFileSelected();

        void onLargeFileSelected();

        void onSmallHighQualitySelected();

        void onMediumHighQualitySelected();

        void onHighQualitySelected();

        void onLossyCompressionSelected();

        void onCompressBtnClicked();

        /**
         * Both the newly chosen item and the position selected before it are passed.
         */
        void onFormatSelected(SpinnerItem value, int previousSelectedItemPosition);

        /**
         * fromUser tells a user's drag apart from progress set in code.
         */
        void updateProgress(int progress, boolean fromUser);

        void updateLossyProgress(int progress, boolean fromUser);
    }
}
