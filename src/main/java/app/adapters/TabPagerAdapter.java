/*
 * Backs a ViewPager with fragments and titles kept in two parallel lists, so the fragment at index
 * i pairs with the title at index i, and the order of addFragment calls sets the tab order.
 */
package app.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

// Custom PagerAdapter for ViewPager
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists together to keep them aligned; it doesn't notify, so fragments added
     * after the pager is attached also need notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new fragment on each call.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
