/*
 * Holds an Activity given at construction plus compressor tasks, a batch presenter and an items
 * helper. These stay null until assigned, because the constructor sets only the activity.
 */
package app.ui.base;

import android.app.Activity;

import app.batch.output.BatchScreenContract;
import app.compress.player.ItemsHelper;
import app.compress.screen.CompressorScreenTasks;

public class ActivityHost {
    public Activity activity;
    public CompressorScreenTasks compressorScreenTasks;
    public BatchScreenContract presenter;
    public ItemsHelper helper;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }
}
