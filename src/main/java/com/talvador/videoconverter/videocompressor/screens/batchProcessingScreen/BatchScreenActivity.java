/*
 * Shows the batch-processing screen as a full-screen activity. It builds a BatchScreenView and a
 * Presenter from the screen module, then hands back presses and every lifecycle step to the
 * presenter. In onCreate the view must be set on the presenter before presenter.onCreate runs. The
 * view receives its reference to this activity last, after the content view is set.
 */
package com.talvador.videoconverter.videocompressor.screens.batchProcessingScreen;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.ui.base.InflaterHolder;
import app.ui.base2.BaseActivity;
import app.batch.output.BatchScreenView;
import app.batch.output.Presenter;

public class BatchScreenActivity extends BaseActivity {

    public Presenter presenter;

    public BatchScreenView screen;

    /**
     * Back presses go only to the presenter; super is not called, so the activity closes only if
     * the presenter closes it.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);

        InflaterHolder holder = getScreenModule().createInflaterHolder();
        screen = new BatchScreenView(holder.inflater, null, holder);
        presenter = getScreenModule().createPresenter();
        presenter.setView(screen);
        // Runs after setView, so the presenter already has its view here, but screen.activity is
        // still unset.
        presenter.onCreate();

        setContentView(screen.view);
        // The back-reference is assigned after presenter.onCreate, so nothing run during that call
        // can see this activity through the view.
        screen.activity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

}
