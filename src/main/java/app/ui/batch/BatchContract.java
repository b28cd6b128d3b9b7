package app.ui.batch;

import encode.settings.EncodeOptions;

/**
 * Subscriber declares no methods, so click handling casts each listener to a concrete presenter.
 * BatchActionListener receives the buttons of the processing and batch screens.
 */
public interface BatchContract {

    interface Subscriber {

    }

    interface BatchActionListener {
        void onStopBtnClicked();

        void onPlayBtnClicked();

        void onShareBtnClicked();

        void onDismissBtnClicked();

        void onStartClicked();

        void onClearClicked();

        void onCancelClicked();

        void onOkClicked();

        void onCurrentItemAction(EncodeOptions item);

        void onSaveCurrentVideo(EncodeOptions item);
    }
}
