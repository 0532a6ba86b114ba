package app.transaksi.ui;

/**
 * Host of ProdukSearchFragment. Implemented by TransaksiPpobCariProdukActivity, to which
 * ProdukSelectListener casts it back.
 */
public interface OperatorPickerListener {
}
