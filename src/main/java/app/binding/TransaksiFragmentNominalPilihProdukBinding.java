package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_nominal_pilih_produk; MultiCallback kind 4 and CallbackDispatcher kind 13 write the
 * typed number and nominal back to the view model.
 */
public final class TransaksiFragmentNominalPilihProdukBinding extends NominalProdukBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_nomor, 3);
        sViewsWithIds.put(R.id.include2, 4);
        sViewsWithIds.put(R.id.input_nominal, 5);
        sViewsWithIds.put(R.id.cari_input_text, 6);
        sViewsWithIds.put(R.id.produk_recycler_view, 7);
    }

    public TransaksiFragmentNominalPilihProdukBinding(View root) {
        super(root, mapBindings(null, root, 8, null, sViewsWithIds), 4, 13);
    }
}
