package app.binding;

import android.view.View;

/**
 * Base binding of transaksi_fragment_pilih_rita_produk: the destination number shown above the
 * product lists, as in PilihProdukBinding.
 */
public abstract class TransaksiFragmentPilihRitaProdukBinding extends PilihProdukBinding {

    protected TransaksiFragmentPilihRitaProdukBinding(View root, Object[] views) {
        super(root, views);
    }
}
