/*
 * Keeps the picker activity in step with the swiped page. On each selection it shows or hides the
 * selection action view and clears the selection. It also records the new page index and title,
 * then rebuilds the toolbar and options menu.
 */
package app.filepicker;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

public class FilePickerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MRFilePickerActivity pickerActivity;

    public FilePickerPageChangeListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void onPageScrolled(int state, float positionOffset, int positionOffsetPx) {
    }

    @Override
    public void onPageSelected(int position) {

        // Page 0 shows the action view only when files are already selected, and every other page
        // hides it. getSelectedFiles is read before resetSelection clears the selection.
        if (position == 0) {
            if(pickerActivity.getSelectedFiles().size() != 0) {
                pickerActivity.selectionActionView.setVisibility(View.VISIBLE);
            }

        } else {
            pickerActivity.selectionActionView.setVisibility(View.GONE);
        }
        pickerActivity.resetSelection();
        pickerActivity.position = position;
        pickerActivity.currentTitle = pickerActivity.tabTitles[position];
        if (pickerActivity.currentTitle.equals(pickerActivity.getString(R.string.folder))) {
            pickerActivity.showFolders = false;
        }
        // These run after position and currentTitle are set, so they see the new page.
        pickerActivity.resetToolbar();
        pickerActivity.invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
