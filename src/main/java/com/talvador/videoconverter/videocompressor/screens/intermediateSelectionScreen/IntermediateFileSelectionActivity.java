/*
 * Shows a full-screen file-selection screen. onCreate builds a FileSelectionView and a
 * FileSelectionPresenter from the screen module's context, component provider, intent factory and
 * dialog factory. The intent factory is stored on the module the first time, so later screens
 * using the same module share it. The presenter loads the files before the content view is set. It
 * is registered in onStart and unregistered in onStop, so its registration covers only the time
 * the activity is visible.
 */
package com.talvador.videoconverter.videocompressor.screens.intermediateSelectionScreen;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.compress.core.ComponentProvider;
import app.compress.core.di.CompressorIntentFactory;
import app.compress.core.di.ScreenModule;
import app.ui.base.InflaterHolder;
import app.ui.base2.BaseActivity;
import app.ui.selection.FileSelectionPresenter;
import app.ui.selection.FileSelectionView;

public class IntermediateFileSelectionActivity extends BaseActivity {

    public FileSelectionPresenter presenter;

    public FileSelectionView screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        InflaterHolder holder = getScreenModule().createInflaterHolder();

        screen = new FileSelectionView(holder.inflater, null, holder);

        ScreenModule module = getScreenModule();

        FragmentActivity activity = module.context;
        ComponentProvider componentProvider = module.getComponentProvider();
        // the intent factory is created lazily and cached on the module
        if (module.intentFactory == null) {
            module.intentFactory = new CompressorIntentFactory(module.context);
        }
        // The presenter receives the module's FragmentActivity as its context, not this activity
        // object directly.
        presenter = new FileSelectionPresenter(activity, componentProvider, module.intentFactory, module.getDialogFactory());
        presenter.setView(screen);

        // Files are requested before the view is attached. The view only has to exist, not be on
        // screen.
        presenter.loadFiles();
        setContentView(screen.view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregister in onStop; each start adds exactly one registration, which the
        // matching stop removes.
        presenter.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unregister();
    }

}
