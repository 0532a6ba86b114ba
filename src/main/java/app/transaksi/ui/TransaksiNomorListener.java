package app.transaksi.ui;

/**
 * Host of TransaksiNomorFragment. Implemented by NewTransaksiSingleProduk, to which
 * NomorInputClickListener casts it back.
 */
public interface TransaksiNomorListener {
}
