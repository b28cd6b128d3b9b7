/*
 * The renderer is given the view before start, so it has somewhere to show the job; after that the
 * activity only forwards back presses and destruction to it.
 */
package com.talvador.videoconverter.videocompressor.screens.processingScreen;

import android.os.Bundle;

import app.compress.player.ProcessingScreenView;
import app.compress.player.Renderer;
import app.model.ProcessingState;
import app.ui.base2.BaseActivity;

/**
 * Shows one compression, from the job in PROCESSING_INFO_KEY, and hands its buttons to the
 * Renderer.
 */
public class ProcessingScreenActivity extends BaseActivity {

    public ProcessingScreenView screen;
    public Renderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new ProcessingScreenView(getScreenModule().createInflaterHolder().inflater, null);
        renderer = getScreenModule().createRenderer();
        renderer.setView(screen);
        setContentView(screen.view);
        screen.backButton.setOnClickListener(v -> onBackPressed());
        // The extra is cast to ProcessingState; a missing extra passes null to start.
        renderer.start((ProcessingState) getIntent().getSerializableExtra("PROCESSING_INFO_KEY"));
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity closes only if the renderer chooses to close it.
        renderer.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        renderer.onDestroy();
    }
}
