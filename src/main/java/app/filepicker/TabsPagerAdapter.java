package app.filepicker;

import androidx.fragment.app.Fragment;

/**
 * Page count is titles.length. Positions past 2 give a null fragment and an empty title, and the
 * three fragments must be set before the pager asks for them.
 */
public class TabsPagerAdapter extends c.n.a.q {
    public Fragment firstFragment;
    public Fragment secondFragment;
    public Fragment thirdFragment;
    public String[] titles;

    public TabsPagerAdapter(c.n.a.j_2 fm, String[] titles, String[] otherTitles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment c(int index) {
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
    public int a() {
        return this.titles.length;
    }

    @Override
    public CharSequence a(int index) {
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
