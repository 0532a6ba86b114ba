/*
 * Supplies this product layout's view slots to PilihProdukBinding through
 * TransaksiFragmentPilihRitaProdukBinding; the number text is the only bound view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_pilih_rita_produk: the destination number in the header text.
 */
public final class TransaksiFragmentPilihRitaProdukBindingImpl extends TransaksiFragmentPilihRitaProdukBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_filter_kategori, 2);
        sViewsWithIds.put(R.id.rita_terbaik_layout, 3);
        sViewsWithIds.put(R.id.produk_terbaik_recycler_view, 4);
        sViewsWithIds.put(R.id.produk_recycler_view, 5);
    }

    public TransaksiFragmentPilihRitaProdukBindingImpl(View root) {
        // Six slots: 0 is the root and 1 the number text, both read by the base; 2 to 5 are the
        // id-mapped views the screen handles itself.
        super(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
}
