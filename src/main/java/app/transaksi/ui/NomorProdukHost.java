package app.transaksi.ui;

/**
 * Host of NomorProdukFragment2. Implemented by TransaksiPpobCariProdukActivity, to which
 * CariProdukClickListener casts it back.
 */
public interface NomorProdukHost {
}
