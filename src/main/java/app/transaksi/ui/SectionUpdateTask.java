package app.transaksi.ui;

import androidx.fragment.app.l_2;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * Puts a product list, grouped by category, into a product picker on the UI thread. kind 2: the
 * owner is the ResponseHandler of a PilihHvcProdukFragment (Sidompul); kind 3: the l_2 of a
 * PilihSimpleProdukFragment.
 */
public final class SectionUpdateTask implements Runnable {

    public final Object owner;
    public final int kind;
    public final ArrayList<ListItem> section;

    public SectionUpdateTask(Object owner, int kind, ArrayList<ListItem> section) {
        this.owner = owner;
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                PilihSimpleProdukFragment fragment = (PilihSimpleProdukFragment) ((l_2) owner).target;
                fragment.produkAdapter.setItems(section);
                fragment.produkAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                PilihHvcProdukFragment fragment = (PilihHvcProdukFragment) ((ResponseHandler) owner).target;
                fragment.produkAdapter.setItems(section);
                fragment.produkAdapter.notifyDataSetChanged();
            }
        }
    }
}
