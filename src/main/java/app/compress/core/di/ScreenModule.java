/*
 * Per-screen wiring on top of an AppModule and a FragmentActivity. BatchManager and
 * ComponentProvider come from the AppModule, so they outlive the screen, while Handler,
 * JobFactory, DialogFactory and ActivityHost are built lazily here and cached for this screen
 * only. createPresenter and createRenderer return a new object on every call but hand each one the
 * same cached helpers, so a Presenter and a Renderer from one module share a Handler, a
 * DialogFactory and an ActivityHost.
 */
package app.compress.core.di;

import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.batch.output.Presenter;
import app.compress.core.ComponentProvider;
import app.compress.core.JobFactory;
import app.compress.player.Renderer;
import app.dialog.DialogFactory;
import app.ui.base.ActivityHost;
import app.ui.base.InflaterHolder;
import encode.settings.BatchManager;
import ffmpeg.FfmpegArgsFactory;

public class ScreenModule {
    
    public final AppModule appModule;
    public final FragmentActivity context;
    public Handler handler;
    public JobFactory jobFactory;
    public CompressorIntentFactory intentFactory;
    public DialogFactory dialogFactory;
    public ActivityHost activityHost;
    
    public BatchManager getBatchManager() {
        return appModule.getBatchManager();
    }
    
    public Presenter createPresenter() {
        BatchManager batchManager = getBatchManager();
        ActivityHost loader = getActivityHost();
        ComponentProvider provider = getComponentProvider();
        DialogFactory resolver = getDialogFactory();
        // Handler() binds to the calling thread's Looper, so the first create call must come from
        // a thread that has one, normally the main thread.
        if (handler == null) {
            handler = new Handler();
        }
        return new Presenter(
                context,
                batchManager,
                loader,
                provider,
                resolver,
                handler
        );
    }
    
    public DialogFactory getDialogFactory() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFactory(context);
        }
        return dialogFactory;
    }

    public final JobFactory getJobFactory() {
        if (jobFactory == null) {
            jobFactory = new JobFactory();
        }
        return jobFactory;
    }
    
    
    public Renderer createRenderer() {
        ActivityHost loader = getActivityHost();
        ComponentProvider provider = getComponentProvider();
        // The FFmpeg argument factory is cached on the AppModule rather than here, so every
        // screen's Renderer receives the same one.
        if (appModule.argsFactory == null) {
            appModule.argsFactory = new FfmpegArgsFactory();
        }
        if (handler == null) {
            handler = new Handler();
        }
        return new Renderer(context, loader, provider,
                appModule.argsFactory,
                handler
                ,
                getJobFactory(),getDialogFactory());
    }

    public ScreenModule(AppModule appModule, FragmentActivity context) {
        this.appModule = appModule;
        this.context = context;
    }
    
    public final ComponentProvider getComponentProvider() {
        return appModule.getComponentProvider();
    }
    
    public final ActivityHost getActivityHost() {
        if (activityHost == null) {
            activityHost = new ActivityHost(context);
        }
        return activityHost;
    }
    
    /**
     * Returns a new InflaterHolder on each call, wrapping this Activity's inflater.
     */
    public InflaterHolder createInflaterHolder() {
        return new InflaterHolder(LayoutInflater.from(context));
    }
}
