package app.transaksi.ui;

/**
 * Host of NomorPilihProdukFragment. Implemented by TransaksiElektrikFilterProdukActivity, to which
 * the fragment's callbacks cast it back.
 */
public interface KategoriClickListener {
}
