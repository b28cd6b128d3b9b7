/*
 * Draws a row's selected look: the checked background on selectIv and a checkmark image on
 * checkedIv. onBindViewHolder posts it through runOnUiThread so the views change on the UI thread.
 */
package app.filepicker;

import android.app.Activity;

import com.talvador.videoconverter.videocompressor.R;

public class CheckedRunnable implements Runnable {

    public final FileListAdapter.FileViewHolder viewHolder;
    public final Activity activity;

    public CheckedRunnable(FileListAdapter.FileViewHolder viewHolder, Activity activity) {
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.viewHolder.selectIv.setBackground(this.activity.getResources().getDrawable(R.drawable.checked_drawable));
        this.viewHolder.checkedIv.setImageDrawable(this.activity.getResources().getDrawable(2131230932));
    }
}
