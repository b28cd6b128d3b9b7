/*
 * Pager over three fragment slots that the owner fills after construction. Indexes 0 to 2 return
 * the matching fragment and title. The page count is titles.length, and any other index gets a
 * null fragment and an empty title.
 */
package app.filepicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    public Fragment firstFragment;
    public Fragment secondFragment;
    public Fragment thirdFragment;
    public String[] titles;

    public TabsPagerAdapter(FragmentManager fm, String[] titles, String[] otherTitles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int index) {
        if (index == 0) {
            return this.firstFragment;
        }
        if (index == 1) {
            return this.secondFragment;
        }
        if (index != 2) {
            return null;
        }
        return this.thirdFragment;
    }

    @Override
    public int getCount() {
        // Pages are counted from titles alone, so any page index whose slot is unfilled or past 2
        // returns null from getItem.
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        if (index == 0) {
            return this.titles[0];
        }
        if (index == 1) {
            return this.titles[1];
        }
        if (index != 2) {
            return "";
        }
        return this.titles[2];
    }
}
