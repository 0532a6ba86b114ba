package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_nominal_single_produk; MultiCallback kind 5 and CallbackDispatcher kind 14 write the
 * typed number and nominal back to the view model.
 */
public final class TransaksiFragmentNominalSingleProdukBinding extends NominalSingleProdukBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_operator, 3);
        sViewsWithIds.put(R.id.input_nomor, 4);
        sViewsWithIds.put(R.id.include2, 5);
        sViewsWithIds.put(R.id.input_nominal, 6);
        sViewsWithIds.put(R.id.nomor_transaksi_btn, 7);
    }

    public TransaksiFragmentNominalSingleProdukBinding(View root) {
        super(root, mapBindings(null, root, 8, null, sViewsWithIds), 5, 14);
    }
}
