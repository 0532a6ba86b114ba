/*
 * Supplies this product-list layout's view slots to PilihProdukBinding, which does all the binding
 * of the number text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_pilih_produk: the destination number in the header text.
 */
public final class PilihProdukBindingImpl extends PilihProdukBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operator_logo, 2);
        sViewsWithIds.put(R.id.hvc_card, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.cari_input_text, 5);
        sViewsWithIds.put(R.id.produk_recycler_view, 6);
    }

    public PilihProdukBindingImpl(View root) {
        // Seven slots: 0 is the root and 1 the number text, both read by the base; 2 to 6 are the
        // id-mapped views.
        super(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
}
