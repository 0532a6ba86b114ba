/*
 * Supplies the eight tabs of the history pager. getCount fixes the number of pages, getItem
 * creates a new history fragment for a position, and getPageTitle gives that tab's title.
 * Positions outside 0 to 7 give a null fragment and an empty title. The FragmentManager passed to
 * the constructor holds the fragments created here.
 */
package app.adapters;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.history.BaseHistoryFragment;
import app.history.HistoryFragment10;
import app.history.HistoryFragment8;
import app.history.HistoryFragment9;
import app.history.HistoryFragment13;
import app.history.HistoryFragment11;
import app.history.HistoryFragment12;
import app.history.HistoryFragment14;
import app.history.HistoryFragment15;

/**
 * Fixed history tabs. Position N gets its fragment from getItem() and its title from getPageTitle(), so both
 * switches must keep the same order.
 */
public final class TransaksiPagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public final int getCount() {
        // Must equal the number of cases in getItem and getPageTitle; any extra page would get a
        // null fragment.
        return 8;
    }

    @Override
    public final Fragment getItem(int position) {
        // Stays null for a position with no case.
        BaseHistoryFragment f = null;
        switch (position) {
            case 0:
                // Position 0, the first tab, is HistoryFragment14 and gets the title "Transaksi".
                f = new HistoryFragment14();
                break;
            case 1:
                f = new HistoryFragment12();
                break;
            case 2:
                f = new HistoryFragment10();
                break;
            case 3:
                f = new HistoryFragment13();
                break;
            case 4:
                f = new HistoryFragment11();
                break;
            case 5:
                f = new HistoryFragment15();
                break;
            case 6:
                f = new HistoryFragment9();
                break;
            case 7:
                // Position 7, the last tab, is HistoryFragment8 and gets the title "Inbox".
                f = new HistoryFragment8();
                break;
        }
        return f;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // An unmatched position returns this empty title rather than null.
        String title = "";
        switch (position) {
            case 0:
                title = "Transaksi";
                break;
            case 1:
                title = "Rekap";
                break;
            case 2:
                title = "Bayar";
                break;
            case 3:
                title = "Mutasi";
                break;
            case 4:
                title = "Redeem";
                break;
            case 5:
                title = "Transfer";
                break;
            case 6:
                title = "Komisi";
                break;
            case 7:
                title = "Inbox";
                break;
        }
        return title;
    }

    public TransaksiPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
