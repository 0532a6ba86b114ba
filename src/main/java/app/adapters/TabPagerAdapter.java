package app.adapters;

import androidx.fragment.app.m0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.s;

import java.util.ArrayList;

// Custom PagerAdapter for ViewPager
public final class TabPagerAdapter extends q0_2 {
    /**
     * fragments and titles are parallel lists. addFragment is the only place either one grows,
     * which keeps their indexes aligned.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TabPagerAdapter(m0_2 fm) {
        super(fm);
    }

    public void addFragment(s fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public s f(int position) {
        return (s) this.fragments.get(position);
    }

    @Override
    public int b() {
        // The page count comes from fragments alone.
        return this.fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // Returns the title stored at the same index as the fragment.
        return (CharSequence) this.titles.get(position);
    }
}
