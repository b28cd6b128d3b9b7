/*
 * The presenter takes its collaborators from the screen module and from the app-wide module, which
 * supplies the ffmpeg runner and the batch manager that the batch counter also receives. The view
 * is bound before it is shown and before the presenter reads the intent.
 */
package com.talvador.videoconverter.videocompressor.screens.videoCompressorScreen;

import android.os.Bundle;

import app.compress.core.di.AppModule;
import app.compress.core.di.ScreenModule;
import app.compress.screen.BackPressListener;
import app.compress.screen.VideoCompressorScreenPresenter;
import app.compress.screen.VideoCompressorScreenView;
import app.ui.base.InflaterHolder;
import app.ui.base2.BaseActivity;
import app.ui.batch.BatchCounterPresenter;

/**
 * The compressor screen, opened from the picker and the selection screen with the chosen file or
 * files: it builds the screen's view and presenter and hands them the activity's lifecycle.
 */
public class VideoCompressorActivity extends BaseActivity {

    public VideoCompressorScreenPresenter presenter;
    public VideoCompressorScreenView screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenModule module = getScreenModule();
        AppModule appModule = module.appModule;
        InflaterHolder holder = module.createInflaterHolder();
        screen = new VideoCompressorScreenView(holder.inflater, null);
        screen.activity = this;
        presenter = new VideoCompressorScreenPresenter(this, module.getActivityHost(), module.getJobFactory(),
                module.getComponentProvider(), module.getDialogFactory(), appModule.getFfmpegRunner(),
                appModule.getBatchManager(), holder, new BatchCounterPresenter(this, appModule.getBatchManager()));
        // Bound before setContentView and loadIntentData, so the presenter already has a view to
        // fill when it reads the intent.
        presenter.setBinding(screen);
        setContentView(screen.view);
        screen.backButton.setOnClickListener(new BackPressListener(this));
        // Runs last, once the view is shown; it reads the file or files that the picker or the
        // selection screen put in the intent.
        presenter.loadIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each forwarded callback runs the activity's own super step before the presenter's.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
