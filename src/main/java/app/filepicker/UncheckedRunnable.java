/*
 * Draws a row's unselected look: the unchecked background on selectIv and no image on checkedIv.
 * onBindViewHolder posts it through runOnUiThread so a reused holder drops an earlier checkmark.
 */
package app.filepicker;

import android.app.Activity;

import com.talvador.videoconverter.videocompressor.R;

public class UncheckedRunnable implements Runnable {

    public final FileListAdapter.FileViewHolder viewHolder;
    public final Activity activity;

    public UncheckedRunnable(FileListAdapter.FileViewHolder viewHolder, Activity activity) {
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.viewHolder.selectIv.setBackground(this.activity.getResources().getDrawable(R.drawable.unchecked_drawable));
        this.viewHolder.checkedIv.setImageDrawable(null);
    }
}
