package app.tabs;

import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;

import app.transaksi.ui.VoucherInputFragment;

/**
 * Tab changes of a screen (kind 1: the unit/range tabs of VoucherInputFragment, whose chosen tab
 * index the voucher activity keeps for its OK button: 0 serial numbers one by one, 1 a range).
 */
public final class TabListener implements TabLayout.OnTabSelectedListener {

    public final int kind;
    public final Object target;

    public TabListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        VoucherInputFragment fragment = (VoucherInputFragment) target;
        ((TransaksiVoucherActivity) fragment.host).index = tab.getPosition();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
