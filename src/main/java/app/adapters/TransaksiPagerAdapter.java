package app.adapters;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.history.BaseHistoryFragment;
import app.history.BayarHistoryFragment;
import app.history.InboxHistoryFragment;
import app.history.KomisiHistoryFragment;
import app.history.MutasiHistoryFragment;
import app.history.RedeemHistoryFragment;
import app.history.RekapHistoryFragment;
import app.history.TransaksiHistoryFragment;
import app.history.TransferHistoryFragment;

/**
 * Fixed history tabs. Position N gets its fragment from getItem() and its title from getPageTitle(), so both
 * switches must keep the same order.
 */
public final class TransaksiPagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public final int getCount() {
        return 7;
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions outside 0 to 7 return null.
        BaseHistoryFragment f = null;
        switch (position) {
            case 0:
                f = new TransaksiHistoryFragment();
                break;
            case 1:
                f = new RekapHistoryFragment();
                break;
            case 2:
                f = new BayarHistoryFragment();
                break;
            case 3:
                f = new MutasiHistoryFragment();
                break;
            case 4:
                f = new RedeemHistoryFragment();
                break;
            case 5:
                f = new TransferHistoryFragment();
                break;
            case 6:
                f = new KomisiHistoryFragment();
                break;
            case 7:
                f = new InboxHistoryFragment();
                break;
        }
        return f;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Positions outside 0 to 7 get an empty title.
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
