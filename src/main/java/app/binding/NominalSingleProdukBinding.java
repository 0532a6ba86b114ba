package app.binding;

import android.view.View;

/**
 * Base binding of transaksi_fragment_nominal_single_produk: the same two-way number and nominal
 * fields as NominalProdukBinding.
 */
public abstract class NominalSingleProdukBinding extends NominalProdukBinding {

    protected NominalSingleProdukBinding(View root, Object[] views, int nomorKind, int nominalKind) {
        super(root, views, nomorKind, nominalKind);
    }
}
